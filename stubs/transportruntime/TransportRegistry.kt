// Stand-in for datatransport's TransportFactory (renamed transportruntime.TransportRegistry) used by inputcontent/SessionCoordinator; with no transport backend here a send is logged and reported done.
package transportruntime

import android.util.Log
import callbacks.SendCallback
import transport.EventEncoding
import transport.TransportEvent
import transport.TransportSource

class TransportRegistry : TransportSource {
    class Transport(private val name: String, private val encoding: EventEncoding) {
        fun send(event: TransportEvent, callback: SendCallback) {
            Log.d("Transport", "$name (${encoding.name}): ${event.payload}")
            callback.onSchedule(null)
        }
    }

    fun transport(name: String, encoding: EventEncoding, serializer: Any): Transport = Transport(name, encoding)
}
