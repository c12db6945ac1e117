package theme

import android.content.Context

/** Colours of theme attributes, for Java-style callers. */
object AttrColorUtils {
    /** Colour the current theme gives [attr]. */
    @JvmStatic
    fun resolveAttrColor(context: Context, attr: Int): Int = context.themeColor(attr)
}
