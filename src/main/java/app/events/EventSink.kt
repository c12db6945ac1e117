package app.events

/** Receives one event value. */
fun interface EventSink {
    fun dispatch(value: Any?)
}
