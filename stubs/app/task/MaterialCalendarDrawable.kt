// Stand-in for a Material animated drawable with a ripple host (library internal copied by
// app/animation/AnimatorUpdateDispatcher kind 1): only the members that branch reads.
package app.task

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable

abstract class MaterialCalendarDrawable : Drawable() {
    var automaticState: AutomaticState? = null
    var rippleHost: RippleHost? = null
    abstract val stateProvider: StateProvider

    override fun draw(canvas: Canvas) {}
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /** Hands the drawable state on to a ripple. */
    class RippleHost(val ripple: RippleDrawable) {
        fun updateState(state: IntArray) {
            ripple.state = state
        }
    }

    fun interface StateProvider {
        fun current(): IntArray
    }
}
