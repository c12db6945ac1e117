package config

/** Process-wide state flag; the world-clock search's close action (DispatchRunnable kind 6) reads it. */
object AppState {
    @JvmField
    var enabled: Boolean = false
}
