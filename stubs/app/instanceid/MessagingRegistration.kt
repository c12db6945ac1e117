// Stand-in for Firebase Messaging's internal sync task that ReceiverDispatcher kind 4 (library code) restarts
// when connectivity returns: it knows whether the device is still registered and the context its owner uses
// to (un)register the connectivity receiver.
package app.instanceid

import android.content.Context

class MessagingRegistration(@JvmField val messaging: Owner, private val task: Runnable) : Runnable {
    class Owner(@JvmField val b: Context)

    @JvmField var isRegistered = false

    override fun run() = task.run()
}
