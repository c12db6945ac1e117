// Stand-in for Material's AnimationUtils.lerp as the drawer scrim animation uses it (library
// internal copied by app/animation/AnimatorUpdateDispatcher kind 3): the scrim alpha goes from
// the default scrim's 0x99 to [end] along [interpolator]; hands on to the real AnimationUtils.
package theme

import android.animation.TimeInterpolator
import com.google.android.material.animation.AnimationUtils

object AnimationInterpolator {
    /** The linear interpolator (material's AnimationUtils.LINEAR_INTERPOLATOR; read by cardview/helper/MaterialCardViewHelper). */
    @JvmField
    val a: TimeInterpolator = android.view.animation.LinearInterpolator()

    private const val SCRIM_ALPHA = 0x99

    @JvmStatic
    fun interpolate(fraction: Float, interpolator: TimeInterpolator, end: Int): Int =
        AnimationUtils.lerp(SCRIM_ALPHA, end, interpolator.getInterpolation(fraction))
}
