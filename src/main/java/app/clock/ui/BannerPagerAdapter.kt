/*
 * Pages a list of banner items through a ViewPager as an endless strip. Each page is inflated
 * fresh and mapped back onto the list by remainder. It shows either its background image or its
 * tick image, depending on the item's selected flag. Items must be assigned before the pager first
 * asks for a count.
 */
package app.clock.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import model.BannerItem

class BannerPagerAdapter : PagerAdapter() {
    /**
     * A width fraction of 0.33 lets three pages sit side by side.
     */
    override fun getPageWidth(position: Int): Float {
        return 0.33f
    }

    lateinit var items: List<BannerItem>

    /**
     * An empty list gives zero pages, while any items give Int.MAX_VALUE so the pager never
     * reaches an end.
     */
    override fun getCount(): Int = items.takeIf { it.isNotEmpty() }?.run { Int.MAX_VALUE } ?: 0 // Infinite scrolling

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val size = items.size
        // With 4 items, position 9 gives 9 % 4 = 1, so the page shows the second item.
        val index = if (size == 0) 0 else position % size
        // Wrap negative positions back into the list range
        val realPosition = if (index < 0) index + size else index
        val context = container.context
        val view: View = LayoutInflater.from(context).inflate(R.layout.activity_home_banner_item, container, false)

        val item = items[realPosition]
        val imageView = view.findViewById<ImageView>(R.id.backgroundImage)
        val tickImageView = view.findViewById<ImageView>(R.id.tickIcon)

        imageView.setImageResource(item.imageResId)
        tickImageView.setImageResource(item.imageResId)


        // Toggle visibility based on the selected state
        if (item.selected) {
            imageView.visibility = View.INVISIBLE
            tickImageView.visibility = View.VISIBLE
        } else {
            imageView.visibility = View.VISIBLE
            tickImageView.visibility = View.INVISIBLE
        }

        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes notifyDataSetChanged recreate the pages, so a changed selected flag
        // is redrawn.
        return POSITION_NONE
    }
}
