package permissions

import android.app.Activity
import android.content.Context
import androidx.core.app.ActivityCompat

/** Whether the system wants an explanation shown before asking again for a permission. */
object PermissionRationale {
    @JvmStatic
    fun shouldShow(context: Context, permission: String): Boolean =
        context is Activity && ActivityCompat.shouldShowRequestPermissionRationale(context, permission)
}
