package app.extensions

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The current time and date in the zone of [gmtOffset] ("+05:30", "-03:00"; the world_cities
 * GMTOffset column) as "hh:mm a|EEE, dd MMM yyyy". An offset that can't be read counts as GMT.
 */
fun formatGmtOffset(gmtOffset: String): String {
    val zone = TimeZone.getTimeZone("GMT" + gmtOffset.trim())
    val now = Date()
    val time = SimpleDateFormat("hh:mm a", Locale.getDefault()).apply { timeZone = zone }.format(now)
    val date = SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault()).apply { timeZone = zone }.format(now)
    return "$time|$date"
}

fun View.hideView() {
    visibility = View.GONE
}

fun View.showView() {
    visibility = View.VISIBLE
}

/** The colour a theme attribute of this context's theme resolves to (a colour value or resource). */
fun Context.getAttrColor(attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}
