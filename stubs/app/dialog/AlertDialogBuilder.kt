// Stand-in for Crashlytics' RolloutAssignmentList (library internal, renamed AlertDialogBuilder in
// app/rollout/RolloutStateUpdater): the current assignments, capped at [maxEntries].
package app.dialog

class AlertDialogBuilder(private val maxEntries: Int = 128) {
    @JvmField
    var assignments: List<Any?> = emptyList()

    /** Replaces the assignments; true when they changed. */
    @Synchronized
    fun updateState(newAssignments: List<Any?>): Boolean {
        val capped = if (newAssignments.size > maxEntries) newAssignments.subList(0, maxEntries) else newAssignments
        if (capped == assignments) return false
        assignments = ArrayList(capped)
        return true
    }
}
