package listeners

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

/**
 * Buttons of a screen's permission dialogs, picked by [kind]: 3 "Allow" on the notification
 * dialog (the dialog goes and the app's notification settings open).
 */
class DialogButtonListener(private val activity: Activity, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        when (kind) {
            3 -> {
                val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                } else {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                }
                try {
                    activity.startActivity(intent)
                } catch (e: Exception) {
                }
            }
        }
    }
}
