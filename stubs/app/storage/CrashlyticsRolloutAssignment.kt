// Stand-in for Crashlytics' RolloutAssignment record (library internal) built by
// app/rollout/RolloutStateUpdater.
package app.storage

data class CrashlyticsRolloutAssignment(
    val rolloutId: String,
    val parameterKey: String,
    val parameterValue: String,
    val variantId: String,
    val templateVersion: Long,
)
