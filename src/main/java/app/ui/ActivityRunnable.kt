package app.ui

/**
 * Delayed step of a screen, picked by [kind]: 15 marks the add-reminder screen ready two seconds
 * after a save started (DispatchRunnable kind 5 posts it).
 */
class ActivityRunnable(private val activity: Any, private val kind: Int) : Runnable {

    /** A screen with a "ready" flag set by a delayed step. */
    interface ReadyTarget {
        var isReady: Boolean
    }

    override fun run() {
        when (kind) {
            15 -> (activity as ReadyTarget).isReady = true
        }
    }
}
