// Stand-in for the measurement task ReceiverDispatcher's last branch (library code) enqueues when triggers are
// available; it logs that the receiver handled them.
package app.clock

import app.measurement.AppMeasurementReceiver

class ClockTickTask(val kind: Int) : Runnable {
    @JvmField var receiver: AppMeasurementReceiver? = null

    override fun run() {
        receiver?.logger?.info?.log("Triggers available handled")
    }
}
