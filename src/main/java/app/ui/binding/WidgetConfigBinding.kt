package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextClock
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * The widget configure screen's views (HomeScreenBinding variant 1) under their widget types:
 * the address titleView, temperature firstView, place secondView, date thirdView, the progress
 * fourthView, the clock listView/time and the two button rows leftGroup and rootGroup.
 */
class WidgetConfigBinding(val source: HomeScreenBinding) : ViewBinding {
    val rootGroup: LinearLayout = source.rootGroup as LinearLayout
    val titleView: TextView = source.titleView
    val iconView: ImageView = source.iconView as ImageView
    val leftGroup: LinearLayout = source.leftGroup as LinearLayout
    val rightGroup: LinearLayout = source.rightGroup as LinearLayout
    val firstView: TextView = source.firstView as TextView
    val secondView: TextView = source.secondView as TextView
    val thirdView: TextView = source.thirdView as TextView
    val fourthView: ProgressBar = source.fourthView as ProgressBar
    val listView: TextClock = source.listView as TextClock
    val time: TextClock get() = listView

    override fun getRoot(): View = source.root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): WidgetConfigBinding = WidgetConfigBinding(HomeScreenBinding.inflate(inflater))
    }
}
