// Adapter for the renamed helper the code calls views.ViewLookup: androidx.viewbinding's
// ViewBindings.findChildViewById, handed on unchanged.
package views

import android.view.View
import androidx.viewbinding.ViewBindings

object ViewLookup {
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? = ViewBindings.findChildViewById<View>(rootView, id)
}
