// Stand-in for Firebase Remote Config's RolloutsState (from the rollouts interop API).
package app.rollout.model

data class RolloutsState(val rolloutAssignments: Set<RolloutAssignment>)
