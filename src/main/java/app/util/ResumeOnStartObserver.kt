package app.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.k_2
import kotlin.coroutines.resume
import q7.g_2
import q7.h_2

class ResumeOnStartObserver(
    continuation: h_2<Unit>
) : k_2 {
    @JvmField
    val continuation: g_2<Unit> = continuation

    override fun a(owner: LifecycleOwner) = Unit
    /**
     * Only onStart resumes the continuation. Every other lifecycle callback is a no-op.
     */
    override fun onStart(owner: LifecycleOwner) = continuation.resume(Unit)
    override fun b(owner: LifecycleOwner) = Unit
    override fun f(owner: LifecycleOwner) = Unit
    override fun onStop(owner: LifecycleOwner) = Unit
    override fun onDestroy(owner: LifecycleOwner) = Unit
}
