// Stand-ins for androidx.core's OnApplyWindowInsetsListener and WindowInsetsCompat (renamed viewinsets.InsetsListener / InsetsSnapshot) that inputcontent/SessionCoordinator implements; no job of the app reaches them.
package viewinsets

import android.view.View

class InsetsSnapshot(private val left: Int, private val top: Int, private val right: Int, private val bottom: Int) {
    fun leftInset() = left
    fun topInset() = top
    fun rightInset() = right
    fun bottomInset() = bottom
}

interface InsetsListener {
    fun onApplyInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot
}
