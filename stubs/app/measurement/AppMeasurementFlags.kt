// Stand-in for Google Analytics measurement's feature flags read by ReceiverDispatcher's last branch (library
// code). Flags are off unless set.
package app.measurement

class AppMeasurementFlags {
    private val enabled = HashSet<String>()

    fun set(flag: String, on: Boolean) {
        if (on) enabled.add(flag) else enabled.remove(flag)
    }

    fun isEnabled(appId: String?, flag: String): Boolean = flag in enabled

    companion object {
        const val triggersFlag = "measurement.triggers_available"
    }
}
