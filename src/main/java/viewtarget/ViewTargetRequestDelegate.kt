package viewtarget

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.image.AnimatedImageLifecycle
import app.loader.ImageLoader
import android.view.View
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Ties one image request to a view and its lifecycle. Each view keeps at most one delegate, and a
 * new one replaces the old one.
 */
internal class ViewTargetRequestDelegate(
    private val loader: ImageLoader,
    private val request: ImplicitCallbackRequest,
    private val target: AnimatedImageLifecycle,
    private val lifecycle: Lifecycle,
    private val job: Job
) : LifecycleDisposable {

    override fun start() {
        lifecycle.addObserver(this)
        (target as? LifecycleObserver)?.let { observer ->
            lifecycle.removeObserver(observer)
            lifecycle.addObserver(observer)
        }
        val viewInfo = target.imageView.getOrCreateViewTarget()
        // Release the delegate previously bound to this view
        viewInfo.delegate?.let { previous ->
            previous.job.cancel()
            (previous.target as? LifecycleObserver)?.let(previous.lifecycle::removeObserver)
            previous.lifecycle.removeObserver(previous)
        }
        viewInfo.delegate = this
    }

    override fun restart() {
        // An attached view needs no rebinding. A detached one still takes over the view before the
        // exception cancels the request.
        if (target.imageView.isAttachedToWindow) return
        val viewInfo = target.imageView.getOrCreateViewTarget()
        // Release the delegate previously bound to this view
        viewInfo.delegate?.let { previous ->
            previous.job.cancel()
            (previous.target as? LifecycleObserver)?.let(previous.lifecycle::removeObserver)
            previous.lifecycle.removeObserver(previous)
        }
        viewInfo.delegate = this
        throw CancellationException("'ViewTarget.view' must be attached to a window.")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        val viewInfo = target.imageView.getOrCreateViewTarget()
        // Locking on viewInfo keeps the cancel and the replacement of its job together.
        synchronized(viewInfo) {
            viewInfo.job?.cancel()
            // The delegate is released and cleared on the main dispatcher, and cancelling the
            // earlier job leaves only the latest clear pending.
            viewInfo.job = GlobalScope.launch(Dispatchers.Main.immediate) {
                viewInfo.delegate?.let { previous ->
                    previous.job.cancel()
                    (previous.target as? LifecycleObserver)?.let(previous.lifecycle::removeObserver)
                    previous.lifecycle.removeObserver(previous)
                }
                viewInfo.delegate = null
            }
            viewInfo.request = null
        }
    }
}

/** The request state kept per view: the running delegate, the dispose job and the request. */
internal class ViewTargetState {
    var delegate: ViewTargetRequestDelegate? = null
    var job: Job? = null
    var request: Any? = null
}

private val viewTargetStates = java.util.WeakHashMap<View, ViewTargetState>()

/** The view's request state, created on first use (app.util.ImageUtils keeps the attach tracker). */
internal fun View.getOrCreateViewTarget(): ViewTargetState = synchronized(viewTargetStates) {
    viewTargetStates.getOrPut(this) { ViewTargetState() }
}
