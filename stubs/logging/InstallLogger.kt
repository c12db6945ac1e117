// Stand-in for Play Core's internal logger: tagged messages to logcat under "PlayCore".
package logging

import android.util.Log
import java.util.Locale

class InstallLogger(val tag: String) {
    fun info(format: String, args: Array<Any>) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(tag, format, args))
        }
    }

    companion object {
        @JvmStatic
        fun format(tag: String, format: String, args: Array<Any>): String =
            tag + " : " + String.format(Locale.US, format, *args)
    }
}
