// Stand-in for androidx.core's AutoScrollHelper / ListViewAutoScrollHelper internals (renamed
// autoscroll.ScrollerOwner): the scroll animation state its frame runnable reads and updates.
package autoscroll

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ListView

class ClampedScroller {
    var startTime = 0L
    var deltaTime = 0L
    var stopTime = -1L
    var stopValue = 0f
    var rampUpDuration = 500
    var rampDownDuration = 500
    var deltaY = 0

    /** Ramp value in [0, 1] at the given animation time. */
    fun valueAt(currentTime: Long): Float {
        if (currentTime < startTime) return 0f
        if (stopTime < 0 || currentTime < stopTime) {
            val elapsed = currentTime - startTime
            return 0.5f * (elapsed.toFloat() / rampUpDuration).coerceIn(0f, 1f)
        }
        val elapsedSinceEnd = currentTime - stopTime
        return 1f - stopValue + stopValue * (elapsedSinceEnd.toFloat() / rampDownDuration).coerceIn(0f, 1f)
    }

    fun start() {
        startTime = AnimationUtils.currentAnimationTimeMillis()
        stopTime = -1
        deltaTime = startTime
    }
}

class ScrollerOwner(val targetView: View, val listView: ListView) {
    val scroller = ClampedScroller()
    var isAnimating = false
    var needsReset = false
    var needsCancel = false

    /** True while the list can still scroll in the scroller's direction. */
    fun shouldAnimate(): Boolean = scroller.deltaY != 0 && listView.canScrollList(scroller.deltaY)
}
