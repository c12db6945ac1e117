package clock

import android.util.Log

/** Writes this string to the debug log under the tag "logDebugV2". */
fun String.logDebugV2() {
    Log.d("logDebugV2", this)
}
