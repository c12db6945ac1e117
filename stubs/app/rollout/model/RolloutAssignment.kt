// Stand-in for Firebase Remote Config's RolloutAssignment (from the rollouts interop API).
package app.rollout.model

data class RolloutAssignment(
    val rolloutId: String,
    val parameterKey: String,
    val parameterValue: String,
    val variantId: String,
    val templateVersion: Long,
)
