package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

/**
 * The wallpaper tab's views (RatingItemBinding variant 5, R.layout.fragment_wallpaper) under their
 * widget types: tabs labelView (page 0), firstView (page 1), barView (page 2), the ViewPager2
 * thirdView and the background secondView.
 */
class WallpaperTabBinding(val source: RatingItemBinding) : ViewBinding {
    val labelView: TextView = source.labelView as TextView
    val firstView: TextView = source.firstView as TextView
    val barView: TextView = source.barView as TextView
    val thirdView: ViewPager2 = source.thirdView as ViewPager2
    val secondView: ConstraintLayout = source.secondView as ConstraintLayout

    override fun getRoot(): View = source.root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WallpaperTabBinding =
            WallpaperTabBinding(RatingItemBinding.inflate(inflater, parent, attachToParent))
    }
}
