/*
 * A one-argument callback whose kind picks the handling of the result. With kind 0, an Int result
 * of 0 or 1 resets the view model position to -1. With any other kind, a true result resets the
 * stopwatch and clears AppUtils.stopwatchReset.
 */
package app.stopwatch.ui

import app.common.AppUtils

class ViewModelCallback(private val fragment: StopwatchFragment, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                // A null result returns early; a non-Int result throws ClassCastException. Values
                // other than 0 and 1 do nothing.
                val value = result as Int? ?: return
                if (value == 1) {
                    fragment.viewModel.setPosition(-1)
                } else if (value == 0) {
                    fragment.viewModel.setPosition(-1)
                }
            }
            else -> {
                // Only true resets the stopwatch and sets stopwatchReset to false.
                if (result as Boolean) {
                    fragment.resetStopwatch()
                    AppUtils.stopwatchReset.setValue(false)
                }
            }
        }
    }
}
