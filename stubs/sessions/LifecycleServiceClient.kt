// Stand-in for the Firebase Sessions lifecycle client (library internal) that
// session.SessionServiceConnection's last kind feeds: queued messages are sent to the bound
// service's Messenger once it connects.
package sessions

import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import java.util.concurrent.LinkedBlockingDeque
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class LifecycleServiceClient(@JvmField val backgroundContext: CoroutineContext = Dispatchers.Default) {
    @JvmField
    val queuedMessages = LinkedBlockingDeque<Message>(20)

    @JvmField
    var service: Messenger? = null

    /** Sends [messages] to the service; messages that cannot be sent go back to the queue. */
    fun sendMessages(messages: List<Message>) {
        for (message in messages) {
            val target = service
            if (target == null) {
                queuedMessages.offer(message)
                continue
            }
            try {
                target.send(message)
            } catch (e: RemoteException) {
                queuedMessages.offer(message)
            }
        }
    }
}
