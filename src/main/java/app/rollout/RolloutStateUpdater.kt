/*
 * Converts a rollouts state into Crashlytics rollout assignment records and stores them,
 * scheduling follow-up work only when the stored set changes. updateRolloutAssignments maps each
 * assignment with its parameter value trimmed, updates the shared assignments store under its lock
 * and, when the store reports a change, submits a RolloutsUpdateTask carrying the store's current
 * assignments to the rollouts executor.
 */
package app.rollout

import android.util.Log
import app.crashlytics.CrashlyticsDeps
import app.dialog.AlertDialogBuilder
import app.instanceid.RolloutsExecutor
import app.rollout.model.RolloutAssignment
import app.rollout.model.RolloutsState
import app.storage.CrashlyticsRolloutAssignment
import app.task.RolloutsUpdateTask

class RolloutStateUpdater(val crashlyticsDeps: CrashlyticsDeps) {

    fun updateRolloutAssignments(rolloutsState: RolloutsState) {
        val rolloutAssignments = getCrashlyticsRolloutAssignments(rolloutsState.rolloutAssignments)
        val assignmentsStore: AlertDialogBuilder = crashlyticsDeps.assignmentsStore as AlertDialogBuilder
        // The lock covers both the update and the read of assignments, so the task gets the list
        // this update produced, not one changed by another caller synchronizing on the store.
        synchronized(assignmentsStore) {
            if (assignmentsStore.updateState(rolloutAssignments)) {
                val currentAssignments = assignmentsStore.assignments
                (crashlyticsDeps.rolloutsExecutor as RolloutsExecutor).execute(
                    RolloutsUpdateTask(2, crashlyticsDeps, currentAssignments)
                )
            }
        }
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", null)
        }
    }

    private fun getCrashlyticsRolloutAssignments(assignments: Set<RolloutAssignment>): List<CrashlyticsRolloutAssignment> {
        // Sized to the input; order follows the set's iteration order.
        val result = ArrayList<CrashlyticsRolloutAssignment>(assignments.size)
        for (assignment in assignments) {
            val rolloutId = assignment.rolloutId
            val parameterKey = assignment.parameterKey
            val parameterValue = sanitizeString(assignment.parameterValue)
            val variantId = assignment.variantId
            val templateVersion = assignment.templateVersion
            result.add(
                CrashlyticsRolloutAssignment(rolloutId, parameterKey, parameterValue, variantId, templateVersion)
            )
        }
        return result
    }

    private fun sanitizeString(value: String): String {
        // A 300-character value keeps its first 256 characters; values of 256 or fewer pass
        // through unchanged.
        return if (value.length > 256) value.substring(0, 256) else value
    }
}
