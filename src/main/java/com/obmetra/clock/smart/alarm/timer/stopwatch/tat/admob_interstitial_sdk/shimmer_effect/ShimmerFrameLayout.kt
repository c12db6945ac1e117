package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.admob_interstitial_sdk.shimmer_effect

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The loading placeholder of an ad slot: its content pulses while it is on screen.
 */
class ShimmerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var animator: ObjectAnimator? = null

    fun startShimmer() {
        if (animator?.isStarted == true) return
        animator = ObjectAnimator.ofFloat(this, ALPHA, 1f, 0.4f).apply {
            duration = 800L
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun stopShimmer() {
        animator?.cancel()
        animator = null
        alpha = 1f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startShimmer()
    }

    override fun onDetachedFromWindow() {
        stopShimmer()
        super.onDetachedFromWindow()
    }
}
