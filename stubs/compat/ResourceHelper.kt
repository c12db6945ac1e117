// Adapter for the renamed helper the code calls compat.ResourceHelper: androidx.core's
// ContextCompat (getDrawable, getColor, checkSelfPermission) and androidx.viewbinding's
// ViewBindings (findChildViewById) under one name; every call hands on to the library.
package compat

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

object ResourceHelper {
    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)

    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
}
