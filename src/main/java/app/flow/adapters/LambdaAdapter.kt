package app.flow.adapters

import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator
import callbacks.Function1Callback
import deferred.AsyncValue
import dispatch.LooperDispatcher
import futures.FutureCompleter
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

/**
 * Dispatches on kind, and arg1 and arg2 change meaning with it. Kind 0 settles a FutureCompleter,
 * 1 feeds p1 through arg2 into arg1, 2 and 3 take navigation values, and any other kind removes
 * arg2 from arg1's handler.
 */
class LambdaAdapter(val kind: Int, val arg1: Any?, val arg2: Any?) : Lambda<Any?>(1), Function1Callback {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val throwable = p1 as Throwable?
                val completer = arg1 as FutureCompleter<Any?>
                // A null throwable means success. A CancellationException cancels the future
                // instead of failing it.
                if (throwable != null) {
                    if (throwable is CancellationException) {
                        // attempted is set before the delegate is touched, even when future is
                        // null or already settled.
                        completer.attempted = true
                        val future = completer.future
                        if (future != null && future.delegate.cancel(true)) {
                            // The completer's fields are cleared only when the delegate accepted
                            // this outcome. If it was already settled, they are kept.
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    } else {
                        completer.attempted = true
                        val future = completer.future
                        if (future != null && future.delegate.setException(throwable)) {
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    }
                } else {
                    // completedValue is read only on the success path, never after a failure.
                    val value = (arg2 as AsyncValue).completedValue()
                    completer.attempted = true
                    val future = completer.future
                    if (future != null && future.delegate.set(value)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                }
                return Unit
            }
            1 -> {
                val mapped = (arg2 as Function1Callback).invoke(p1)
                @Suppress("UNCHECKED_CAST")
                (arg1 as MutableLiveData<Any?>).setValue(mapped)
                return Unit
            }
            2 -> {
                val builder = p1 as NavOptionsBuilder
                // These four animations are reset on every call, before and regardless of the
                // destination check.
                builder.anim {
                    enter = 0
                    exit = 0
                    popEnter = -1
                    popExit = -1
                }
                val destination = arg1 as NavDestination
                if (destination is NavGraph) {
                    val iterator = generateSequence(destination as NavDestination) { it.parent }.iterator()
                    // Pop up to the start destination only when the current destination is not in the hierarchy
                    while (true) {
                        val hasNext = iterator.hasNext()
                        val controller = arg2 as NavController
                        // Reached only when no element of the sequence matches the current entry's
                        // destination. A match leaves the loop by break and leaves popUpTo unchanged.
                        if (!hasNext) {
                            builder.popUpTo(controller.graph.findStartDestination().id) { inclusive = true }
                            return Unit
                        }
                        val next = iterator.next()
                        val current = controller.currentBackStackEntry
                        if (next == current?.destination) break
                    }
                }
                return Unit
            }
            3 -> {
                val entry = p1 as NavBackStackEntry
                val destination = entry.destination as? NavDestination
                // Entries without a destination give null, as does a null result from navigate below.
                if (destination == null) return null
                val arguments = entry.arguments
                @Suppress("UNCHECKED_CAST")
                val target = (arg1 as Navigator<NavDestination>).navigate(destination, arguments, arg2 as NavOptions?, null) ?: return null
                // When navigate returns the same destination, the original entry is returned. A new entry
                // is built only for a different target.
                if (target == destination) return entry
                val targetArguments = target.addInDefaultArgs(entry.arguments)
                // The new entry reuses the entry's id rather than creating one.
                return NavBackStackEntry(entry, targetArguments).also { it.destination = target }
            }
            else -> {
                (arg1 as LooperDispatcher).handler.removeCallbacks(arg2 as Runnable)
                return Unit
            }
        }
    }
}
