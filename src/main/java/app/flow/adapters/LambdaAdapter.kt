package app.flow.adapters

import androidx.lifecycle.a0_2
import androidx.navigation.A_2
import androidx.navigation.C_2
import androidx.navigation.F_2
import androidx.navigation.G_2
import androidx.navigation.P_2
import androidx.navigation.i_2
import androidx.navigation.y_2
import callbacks.Function1Callback
import com.bumptech.glide.c_2
import deferred.AsyncValue
import dispatch.LooperDispatcher
import futures.FutureCompleter
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import navstate.BackStackEntryFactory
import sequences.SequenceFactory

/**
 * Dispatches on kind, and arg1 and arg2 change meaning with it. Kind 0 settles a FutureCompleter,
 * 1 feeds p1 through arg2 into arg1, 2 and 3 take navigation values, and any other kind removes
 * arg2 from arg1's handler.
 */
class LambdaAdapter(val kind: Int, val arg1: Any?, val arg2: Any?) : Lambda<Any?>(1), Function1Callback {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val th = p1 as Throwable?
                val completer = arg1 as FutureCompleter
                // A null throwable means success. A CancellationException cancels the future
                // instead of failing it.
                if (th != null) {
                    if (th is CancellationException) {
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
                        if (future != null && future.delegate.setException(th)) {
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
                val invoke = (arg2 as Function1Callback).invoke(p1)
                (arg1 as a0_2<Any?>).setValue(invoke)
                return Unit
            }
            2 -> {
                val builder = p1 as G_2
                val t = builder.a
                // These four fields are reset on every call, before and regardless of the
                // destination check.
                t.g = 0
                t.h = 0
                t.i = -1
                t.j = -1
                val destination = arg1 as y_2
                if (destination is A_2) {
                    val iterator = SequenceFactory.generate(androidx.navigation.b_2.r, destination).iterator()
                    // Pop up to the start destination only when the current destination is not in the hierarchy
                    while (true) {
                        val hasNext = iterator.hasNext()
                        val controller = arg2 as C_2
                        // Reached only when no element of the sequence matches the current entry's
                        // n. A match leaves the loop by break and leaves d and e unchanged.
                        if (!hasNext) {
                            builder.d = c_2.n(controller.j()).t
                            builder.e = true
                            return Unit
                        }
                        val next = iterator.next()
                        val current = controller.h()
                        if (next == current?.n) break
                    }
                }
                return Unit
            }
            3 -> {
                val entry = p1 as i_2
                val destination = entry.n as? y_2
                // Entries whose n is not a y_2 give null, as does a null result from c below.
                if (destination == null) return null
                val a = entry.a()
                val target = (arg1 as P_2).c(destination, a, arg2 as F_2) ?: return null
                // When c returns the same destination, the original entry is returned. A new entry
                // is built only for a different target.
                if (target == destination) return entry
                val b = (arg1).b()
                val a2 = target.i(entry.a())
                val t2 = b.h
                val a3 = t2.a_3
                val k = t2.k()
                val uuid = t2.o
                // The new entry reuses the uuid read from b.h rather than creating one.
                return BackStackEntryFactory.create(a3, target, a2, k, uuid)
            }
            else -> {
                (arg1 as LooperDispatcher).handler.removeCallbacks(arg2 as Runnable)
                return Unit
            }
        }
    }
}
