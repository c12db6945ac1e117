package extensions

import android.view.View

/** Shows the view, fading it in from transparent. */
fun View.fadeIn(durationMillis: Long = 300L) {
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(durationMillis).start()
}
