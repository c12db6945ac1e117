// Stand-in for kotlinx.coroutines.Deferred's getCompleted() as LambdaAdapter kind 0 (the
// CallbackToFutureAdapter bridge) reads it: the value of a completed deferred.
package deferred

interface AsyncValue {
    fun completedValue(): Any?
}
