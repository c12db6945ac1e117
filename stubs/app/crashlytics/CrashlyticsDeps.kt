// Stand-in for the Crashlytics core dependencies (library internal) that
// app/rollout/RolloutStateUpdater reads: the rollout assignments store and the worker running
// its update tasks.
package app.crashlytics

class CrashlyticsDeps(
    @JvmField val assignmentsStore: Any,
    @JvmField val rolloutsExecutor: Any,
    @JvmField val persist: ((List<Any?>) -> Unit)? = null,
)
