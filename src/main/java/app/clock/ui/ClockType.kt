package app.clock.ui

/** Kind of clock a wallpaper model draws. */
enum class ClockType {
    Analog,
    Digital,
}
