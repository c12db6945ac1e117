// Stand-in for a view's remembered insets (library internal, renamed layout.InsetsHolder) that inputcontent/SessionCoordinator fills; applies them as padding; no job of the app reaches it.
package layout

import android.view.View

class InsetsHolder(private val view: View) {
    @JvmField var left = 0
    @JvmField var top = 0
    @JvmField var right = 0

    fun applyInsets() {
        view.setPadding(left, top, right, view.paddingBottom)
    }
}
