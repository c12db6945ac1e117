package app.model

/** One stopwatch lap: [label] is the lap's duration (time since the previous lap), formatted. */
class Lap {
    @JvmField
    var label: String = ""
}
