package splash

import android.app.Activity
import android.widget.Toast
import com.google.android.play.core.install.InstallState
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R

/**
 * Follows an in-app update started from the splash screen: once the update has been downloaded
 * (install status 11) the user is told it is ready to install.
 */
class InstallStateCallback(private val activity: Activity) :
    com.google.android.play.core.install.InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == DOWNLOADED && !activity.isFinishing) {
            Toast.makeText(activity, R.string.update_downloaded, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        /** Play Core's InstallStatus.DOWNLOADED. */
        const val DOWNLOADED = 11
    }
}
