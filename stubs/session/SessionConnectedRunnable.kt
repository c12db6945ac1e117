// Stand-in for the Play-core "service connected" runnable (library internal) posted by
// session.SessionServiceConnection kind 0: records the connection's binder.
package session

import android.content.ServiceConnection
import android.os.IBinder

class SessionConnectedRunnable(private val connection: ServiceConnection, private val binder: IBinder) : Runnable {
    override fun run() {
        SessionConnectionHolder.binders[connection] = binder
    }
}
