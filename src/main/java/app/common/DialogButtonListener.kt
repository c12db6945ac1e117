package app.common

import ads.AdPlacement
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View

/**
 * The buttons of the app's small dialogs held in [dialogUtils]: 0 "reconnect" (the network
 * dialog goes and the device's network settings open), 1 "exit" (the app's screens close), 2 the
 * network dialog's close icon and 3 a dialog's cancel button (the dialog goes).
 */
class DialogButtonListener(
    private val dialogUtils: DialogUtils,
    private val activity: Activity,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            dialogUtils.alertDialog?.dismiss()
        } catch (e: Exception) {
        }
        when (mode) {
            0 -> {
                AdPlacement.dialogShown = false
                try {
                    activity.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                } catch (e: Exception) {
                }
            }
            1 -> {
                AdPlacement.dialogShown = false
                activity.finishAffinity()
            }
        }
    }
}
