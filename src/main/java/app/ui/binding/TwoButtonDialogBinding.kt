package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * The two-button dialog (RatingItemBinding.inflateRow, variant 2) under its widget types: title
 * firstView, message labelView, buttons barView and thirdView, and the background secondView.
 */
class TwoButtonDialogBinding(val source: RatingItemBinding) : ViewBinding {
    val firstView: TextView = source.firstView as TextView
    val labelView: TextView = source.labelView as TextView
    val barView: TextView = source.barView as TextView
    val thirdView: TextView = source.thirdView as TextView
    val secondView: View = source.secondView
    /** The dialog's root, as the home screen's location dialog sets it as the dialog view. */
    val rootView: View get() = source.rootView

    override fun getRoot(): View = source.root

    companion object {
        @JvmStatic
        fun inflateRow(inflater: LayoutInflater): TwoButtonDialogBinding =
            TwoButtonDialogBinding(RatingItemBinding.inflateRow(inflater))
    }
}
