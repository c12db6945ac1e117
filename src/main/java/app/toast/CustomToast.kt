package app.toast

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R

/** Told when a toast could not be shown because its window token was gone. */
class ToastActionListener(val activity: Activity, val toast: Toast) {
    fun onBadTokenCaught() {
        Log.w("CustomToast", "toast not shown: " + activity.localClassName + " has no window token")
    }
}

/**
 * Shows a toast for an activity without crashing when the activity's window is already gone
 * (WindowManager.BadTokenException is caught and reported to the view's ToastActionListener).
 */
class CustomToast(private val activity: Activity, private val toast: Toast) {

    fun show() {
        if (activity.isFinishing) return
        try {
            toast.show()
        } catch (e: WindowManager.BadTokenException) {
            (toast.view?.getTag(LISTENER_TAG) as? ToastActionListener)?.onBadTokenCaught()
        }
    }

    companion object {
        private val LISTENER_TAG = R.id.toastListener

        /** Attaches the listener to the toast's view (null for text-only toasts on newer Android). */
        @JvmStatic
        fun setViewContext(view: View?, listener: ToastActionListener) {
            view?.setTag(LISTENER_TAG, listener)
        }
    }
}
