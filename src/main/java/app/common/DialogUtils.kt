package app.common

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog

/**
 * Holds the one dialog a screen currently shows (the network-loss dialog, the wallpaper dialog),
 * so it can be dismissed later.
 */
class DialogUtils {
    @JvmField var alertDialog: AlertDialog? = null

    /** The same held dialog, under the name the wallpaper screen uses. */
    var dialog: AlertDialog?
        get() = alertDialog
        set(value) {
            alertDialog = value
        }

    companion object {
        @JvmStatic
        fun showDialog(activity: Activity, dialog: Dialog) = CustomDialog.show(activity, dialog)
    }
}
