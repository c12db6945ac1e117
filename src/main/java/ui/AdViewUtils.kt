package ui

import android.view.View
import android.widget.LinearLayout

/**
 * Ad frame helpers.
 */
object AdViewUtils {
    /** Makes an ad frame ready for a new ad: shown and emptied. */
    @JvmStatic
    fun prepareAdFrame(frame: LinearLayout) {
        frame.visibility = View.VISIBLE
        frame.removeAllViews()
    }
}
