// Stand-ins for the UI steps a billing wrapper posts after a purchase result (library internals, renamed uitasks.UiTask / ActivityTask) in inputcontent/SessionCoordinator; no job constructs that role. Both log the result.
package uitasks

import android.util.Log

class UiTask(private val kind: Int) : Runnable {
    override fun run() {
        Log.d("Billing", "purchase result handled ($kind)")
    }
}

class ActivityTask(private val activity: Any, private val kind: Int) : Runnable {
    override fun run() {
        Log.d("Billing", "purchase result handled for $activity ($kind)")
    }
}
