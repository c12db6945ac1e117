package app.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver as k_2
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation as g_2
import kotlinx.coroutines.CancellableContinuation as h_2

class ResumeOnStartObserver(
    continuation: h_2<Unit>
) : k_2 {
    @JvmField
    val continuation: g_2<Unit> = continuation

    override fun onCreate(owner: LifecycleOwner) = Unit
    /**
     * Only onStart resumes the continuation. Every other lifecycle callback is a no-op.
     */
    override fun onStart(owner: LifecycleOwner) = continuation.resume(Unit)
    override fun onResume(owner: LifecycleOwner) = Unit
    override fun onPause(owner: LifecycleOwner) = Unit
    override fun onStop(owner: LifecycleOwner) = Unit
    override fun onDestroy(owner: LifecycleOwner) = Unit
}
