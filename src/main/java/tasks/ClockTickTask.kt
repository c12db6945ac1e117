package tasks

import clock.DigitalClockEngine

/** One-second tick of the digital clock wallpaper (kinds 7 and 8, one per service). */
class ClockTickTask(private val engine: DigitalClockEngine, private val kind: Int) : Runnable {
    override fun run() {
        engine.tick()
    }
}
