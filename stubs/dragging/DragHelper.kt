// Stand-in for the ViewDragHelper state the BottomSheet settle runnable drives (renamed
// dragging.DragHelper): wraps androidx's ViewDragHelper.
package dragging

import androidx.customview.widget.ViewDragHelper

class DragHelper(private val helper: ViewDragHelper) {
    var dragState = ViewDragHelper.STATE_IDLE
        private set

    /** Moves the captured view one step; false once it has settled. */
    fun continueSettling(): Boolean {
        val more = helper.continueSettling(true)
        if (!more) dragState = ViewDragHelper.STATE_IDLE
        return more
    }

    fun setDragState(state: Int) {
        dragState = state
    }
}
