// Stand-in for the holder of a view whose alpha a Material animation drives (library internal
// copied by app/animation/AnimatorUpdateDispatcher kind 4).
package app.chip

import android.view.View

class ChipAnimationTarget(val view: View)
