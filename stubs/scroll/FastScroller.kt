// Stand-in for RecyclerView's FastScroller hide animation state (renamed scroll.FastScroller).
package scroll

import android.animation.ValueAnimator

class FastScroller {
    val showHideAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)

    /** 0 hidden, 1 showing, 2 shown, 3 hiding. */
    var animationState = 0
}
