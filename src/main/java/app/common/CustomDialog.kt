package app.common

import android.app.Activity
import android.app.Dialog

/**
 * Shows dialogs only while their activity can still show windows.
 */
class CustomDialog {
    companion object {
        @JvmStatic
        fun show(activity: Activity, dialog: Dialog) {
            if (activity.isFinishing || activity.isDestroyed) return
            try {
                dialog.show()
            } catch (e: Exception) {
            }
        }
    }
}
