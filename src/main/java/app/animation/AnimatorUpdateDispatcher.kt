/*
 * Forwards each ValueAnimator frame to one of six actions chosen by kind, each casting target to
 * the type it expects. Kinds 0 and 1 redraw drawables, 2 and 4 copy the animated float into alpha
 * values, 3 turns the animated fraction into a drawer scrim colour, and any other kind pushes the
 * truncated value into a MutableLiveData. Kinds 2, 4 and the default read animatedValue as Float,
 * so they need a float animator.
 */
package app.animation

import android.animation.ValueAnimator
import androidx.drawerlayout.widget.DrawerLayout
import androidx.core.graphics.ColorUtils
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import cardview.helper.MaterialCardViewHelper
import app.chip.ChipAnimationTarget
import app.interpolator.InterpolatorHolder
import app.task.AutomaticState
import app.task.MaterialCalendarDrawable
import theme.AnimationInterpolator

class AnimatorUpdateDispatcher(val target: Any, val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val drawable = target as Drawable
                drawable.invalidateSelf()
            }

            1 -> {
                val drawable = target as MaterialCalendarDrawable
                // A null state counts as AUTOMATIC; only ENABLED redraws, every other state pushes
                // the provider's current state to rippleHost, skipped when that is null.
                val state = drawable.automaticState ?: AutomaticState.AUTOMATIC
                if (state == AutomaticState.ENABLED) {
                    drawable.invalidateSelf()
                } else {
                    drawable.rippleHost?.updateState(drawable.stateProvider.current())
                }
            }

            2 -> {
                val helper = target as MaterialCardViewHelper
                val fraction = animation.animatedValue as Float
                // A value of 0.5 gives 127.5, truncated to alpha 127.
                helper.checkedIcon.alpha = (fraction * 255.0f).toInt()
                helper.checkedAnimationFraction = fraction
            }

            3 -> {
                val layout = target as DrawerLayout
                val fraction = animation.animatedFraction
                val interpolator = InterpolatorHolder.linear
                val interpolated = AnimationInterpolator.interpolate(fraction, interpolator, 0)
                // 0x99000000: translucent black scrim with the animated alpha applied
                val color = ColorUtils.setAlphaComponent(-1728053248, interpolated)
                layout.setScrimColor(color)
            }

            4 -> {
                val chipTarget = target as ChipAnimationTarget
                val alpha = animation.animatedValue as Float
                chipTarget.view.alpha = alpha
            }


            else -> {
                // toInt truncates toward zero, so 2.9 posts 2.
                val value = (animation.animatedValue as Float).toInt()
                @Suppress("UNCHECKED_CAST")
                val liveData = target as MutableLiveData<Int>
                liveData.setValue(value)
            }

        }
    }
}
