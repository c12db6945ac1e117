// Stand-in for Material's AnimationUtils interpolator constants (library internal copied by
// app/animation/AnimatorUpdateDispatcher kind 3).
package app.interpolator

import android.animation.TimeInterpolator
import android.view.animation.LinearInterpolator

object InterpolatorHolder {
    @JvmField
    val linear: TimeInterpolator = LinearInterpolator()
}
