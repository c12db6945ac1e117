// Stand-in for the Play-core "service disconnected" runnable (library internal) posted by
// session.SessionServiceConnection kind 0: forgets the connection's binder.
package session

import android.content.ServiceConnection

class SessionDisconnectedRunnable(private val connection: ServiceConnection, private val kind: Int) : Runnable {
    override fun run() {
        SessionConnectionHolder.binders.remove(connection)
    }
}
