package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The language screen's views (RatingItemBinding variant 0, R.layout.activity_language) under
 * their widget types: ad frame adsView, apply labelView, back barView, background secondView and
 * the language list thirdView.
 */
class LanguageBinding(val source: RatingItemBinding) : ViewBinding {
    val adsView: LinearLayout = source.firstView as LinearLayout
    val labelView: TextView = source.labelView as TextView
    val barView: ImageView = source.barView as ImageView
    val secondView: ConstraintLayout = source.secondView as ConstraintLayout
    val thirdView: RecyclerView = source.thirdView as RecyclerView

    override fun getRoot(): View = source.root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LanguageBinding = LanguageBinding(RatingItemBinding.inflate(inflater))
    }
}
