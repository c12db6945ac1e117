/*
 * Lifecycle observer that resumes a suspended coroutine with Unit when its owner's onStart fires.
 * Every other lifecycle callback does nothing.
 */
package app.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ResumeOnStartObserver(
    continuation: CancellableContinuation<Unit>
) : DefaultLifecycleObserver {
    @JvmField
    val continuation: CancellableContinuation<Unit> = continuation

    override fun onCreate(owner: LifecycleOwner) = Unit
    override fun onStart(owner: LifecycleOwner) = continuation.resume(Unit)
    override fun onResume(owner: LifecycleOwner) = Unit
    override fun onPause(owner: LifecycleOwner) = Unit
    override fun onStop(owner: LifecycleOwner) = Unit
    override fun onDestroy(owner: LifecycleOwner) = Unit
}
