package app.state

import androidx.lifecycle.MutableLiveData
import app.common.AppUtils

/** Process-wide stopwatch flags shared by the stopwatch screen and its listeners. */
object StopwatchState {
    /** True once the stopwatch has been started since the last reset. */
    @JvmField
    var isStarted: Boolean = false

    /** True while the stopwatch counts. */
    @JvmField
    var isRunning: Boolean = false

    /** Reset requests for the stopwatch screen: true asks it to reset (AppUtils.stopwatchReset). */
    @JvmField
    val resetRequests: MutableLiveData<Boolean> = AppUtils.stopwatchReset
}
