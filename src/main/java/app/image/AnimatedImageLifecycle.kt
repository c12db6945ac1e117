/*
 * Keeps an ImageView's animated drawable running only while its lifecycle owner is started.
 * onStart and onStop flip the running flag and reapply it, and setDrawable applies the same flag
 * to each new drawable.
 */
package app.image

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AnimatedImageLifecycle(val imageView: ImageView) : DefaultLifecycleObserver {
    var running = false

    fun updateAnimation() {
        (imageView.drawable as? Animatable ?: return).apply {
            if (running) start() else stop()
        }
    }

    fun setDrawable(drawable: Drawable?) {
        (imageView.drawable as? Animatable)?.stop()
        imageView.setImageDrawable(drawable)
        updateAnimation()
    }

    /**
     * Two observers for the same ImageView compare equal and share a hashCode.
     */
    override fun equals(other: Any?) = this === other || other is AnimatedImageLifecycle && imageView == other.imageView

    override fun hashCode() = imageView.hashCode()

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        running = true
        updateAnimation()
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
        running = false
        updateAnimation()
    }

    override fun onDestroy(owner: LifecycleOwner) {}
}
