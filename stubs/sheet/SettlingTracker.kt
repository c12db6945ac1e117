// Stand-in for BottomSheetBehavior's StateSettlingTracker (renamed sheet.SettlingTracker): the
// runnable bookkeeping of a sheet settling towards targetState.
package sheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dragging.DragHelper

class SettlingTracker(val behavior: BottomSheetBehavior<*>, val sheet: View, val dragHelper: DragHelper?) {
    var isPosted = false
    var targetState = BottomSheetBehavior.STATE_COLLAPSED

    /** Schedules another settling step towards the state. */
    fun continueSettlingToState(state: Int) {
        targetState = state
        isPosted = true
    }
}
