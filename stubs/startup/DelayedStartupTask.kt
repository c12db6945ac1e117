// Stand-in for profileinstaller's delayed startup task (ProfileInstallerInitializer's delayed
// write, renamed startup.DelayedStartupTask in the app): writes the baseline profile.
package startup

import android.content.Context
import androidx.profileinstaller.ProfileInstaller

class DelayedStartupTask(private val context: Context, private val kind: Int) : Runnable {
    override fun run() {
        ProfileInstaller.writeProfile(context)
    }
}
