package app.hilt

import android.content.Context

/**
 * The checks the fragment bases make around their context wrapper.
 */
object HiltUtils {
    /**
     * Whether the fragment keeps answering getContext() with its wrapper after detach. The app
     * never disables the getContext fix, so this is false: a detached fragment answers null.
     */
    @JvmStatic
    fun isGetContextFixDisabled(context: Context?): Boolean = false

    @JvmStatic
    fun shouldKeepWrapper(context: Context?): Boolean = isGetContextFixDisabled(context)

    @JvmStatic
    fun checkState(condition: Boolean, message: String) {
        check(condition) { message }
    }
}
