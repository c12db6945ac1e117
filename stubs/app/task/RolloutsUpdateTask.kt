// Stand-in for Crashlytics' rollouts persistence task (library internal) that
// app/rollout/RolloutStateUpdater queues: hands the accepted assignments to the deps' persister.
package app.task

import app.crashlytics.CrashlyticsDeps

class RolloutsUpdateTask(
    private val kind: Int,
    private val deps: CrashlyticsDeps,
    private val assignments: List<Any?>,
) : Runnable {
    override fun run() {
        deps.persist?.invoke(assignments)
    }
}
