package app.model

/** The stopwatch total at which a lap was taken, formatted. */
class LapTime {
    @JvmField
    var label: String = ""
}
