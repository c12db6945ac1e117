package app.reminder.ui

import android.database.DataSetObservable
import android.database.DataSetObserver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R

/**
 * Pages of the add-reminder category carousel (item_reminder_category). [observer] refreshes the
 * pager's pages; [observable] tells other watchers (e.g. an indicator) that the items changed.
 */
class ReminderCategoryPagerAdapter(var items: List<ReminderCategory>) : PagerAdapter() {
    val observable = DataSetObservable()

    var observer: DataSetObserver? = object : DataSetObserver() {
        override fun onChanged() {
            notifyDataSetChanged()
        }
    }

    override fun registerDataSetObserver(observer: DataSetObserver) {
        super.registerDataSetObserver(observer)
        observable.registerObserver(observer)
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver) {
        super.unregisterDataSetObserver(observer)
        observable.unregisterObserver(observer)
    }

    override fun getCount(): Int = items.size

    // Three categories show at once; the chosen one (PageChangeListener kind 2) is the middle one.
    override fun getPageWidth(position: Int): Float = 1f / 3

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    // Pages are rebuilt on every change so the selection shows.
    override fun getItemPosition(item: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val category = items[position]
        val page = LayoutInflater.from(container.context).inflate(R.layout.item_reminder_category, container, false)
        page.findViewById<ImageView>(R.id.reminderCategoryIcon).setImageResource(category.image)
        page.findViewById<TextView>(R.id.reminderCategoryLabel).text = category.label
        if (category.isSelected) {
            page.setBackgroundResource(R.drawable.bg_reminder_category_selected)
        }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
