/*
 * Routes bind and unbind callbacks to one of four owners, selected by kind. Kind 0 logs and hands
 * the event to the holder's handler as a runnable. Kinds 1 and 2 store the bound service on the
 * stopwatch or timer fragment and point the service's owner back at that fragment. Any other kind
 * wraps the binder in a Messenger, drains the client's queued messages and sends them from a
 * background coroutine. On disconnect, each kind clears the reference it set, or for kind 0 posts
 * a disconnect runnable.
 */
package session

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.util.Log
import app.service.TimerBaseServiceBinder
import app.stopwatch.ui.StopwatchFragment
import ui.timer.TimerFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sessions.LifecycleServiceClient
import java.util.ArrayList

/**
 * Service connection shared by several owners; [kind] tells which kind of owner [target] is.
 */
class SessionServiceConnection(private val target: Any, private val kind: Int) : ServiceConnection {
    override fun onServiceConnected(className: ComponentName, service: IBinder) {
        when (kind) {
            0 -> {
                val holder = target as SessionConnectionHolder
                holder.logger.log(
                    "ServiceConnectionImpl.onServiceConnected(%s)",
                    className
                )
                val handler = holder.handler()
                // The connected work is posted to the holder's handler rather than done inside
                // this callback.
                handler.post(SessionConnectedRunnable(this, service))
            }
            1 -> {
                val binder = service as TimerBaseServiceBinder
                val fragment = target as StopwatchFragment
                fragment.service = binder.service
                // The fragment field is assigned even when binder.service is null, but owner is
                // set only for a non-null service. The cast throws if the binder is another type.
                val currentService = binder.service ?: return
                currentService.owner = fragment
            }
            2 -> {
                val binder = service as TimerBaseServiceBinder
                val fragment = target as TimerFragment
                fragment.timerService = binder.service
                val currentService = binder.service ?: return
                currentService.owner = fragment
            }
            else -> {
                val client = target as LifecycleServiceClient
                Log.d(
                    "SessionLifecycleClient",
                    "Connected to SessionLifecycleService. Queue size " + client.queuedMessages.size
                )
                // The Messenger is set before draining, so messages sent after this point can go
                // directly to the service.
                client.service = Messenger(service)
                val drained = ArrayList<Message>()
                // drainTo empties the queue into a local list, so each queued message is handed to
                // sendMessages once.
                client.queuedMessages.drainTo(drained)
                // A new scope on the client's background context sends the drained messages
                // without blocking this callback.
                CoroutineScope(client.backgroundContext).launch {
                    client.sendMessages(drained)
                }
            }
        }
    }

    override fun onServiceDisconnected(className: ComponentName) {
        when (kind) {
            0 -> {
                val holder = target as SessionConnectionHolder
                holder.logger.log(
                    "ServiceConnectionImpl.onServiceDisconnected(%s)",
                    className
                )
                val handler = holder.handler()
                handler.post(SessionDisconnectedRunnable(this, 1))
            }
            1 -> {
                val fragment = target as StopwatchFragment
                // Clearing the field stops the fragment from using a disconnected service; the
                // service's owner is not reset here.
                fragment.service = null
            }
            2 -> {
                val fragment = target as TimerFragment
                fragment.timerService = null
            }
            else -> {
                Log.d("SessionLifecycleClient", "Disconnected from SessionLifecycleService")
                val client = target as LifecycleServiceClient
                // With service null again, the client no longer has a Messenger to send through.
                client.service = null
            }
        }
    }
}
