/*
 * Tells a GridLayoutManager how many columns each adapter position takes by reading the item at
 * that position from the host's adapter currentList. receiverType picks one of nine host classes.
 * All but one of them check DigitalClockModel.modelId and return 3 or 1, while the
 * LanguageActivity case checks GridItem.id and returns 2 or 1.
 */
package app.grid

import androidx.recyclerview.widget.GridLayoutManager
import app.clock.DigitalClockModel
import app.flow.GridItem
import app.result.ClockPickerHost
import app.result.StylePickerHost
import app.result.ThemePickerHost
import wallpaperlist.WallpaperListFragment
import wallpapergrid.WallpaperGridFragment
import wallpaperpager.WallpaperPagerFragment
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.after_alarm_reminder.AfterRingActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.language.LanguageActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.congrats_activity.CongratsActivity

// Header items (id -1) span the whole row, every other item takes one column.
class SpanSizeLookup(
    @JvmField val host: Any,
    @JvmField val receiverType: Int
) : GridLayoutManager.SpanSizeLookup() {

    /**
     * position indexes currentList directly, so it must be within the list's size or the lookup
     * throws IndexOutOfBoundsException.
     */
    override fun getSpanSize(position: Int): Int {
        // receiverType fixes both the host class and the item type. If it does not match the real
        // host, the cast throws ClassCastException. Any value outside 0 to 7 falls through to the
        // ThemePickerHost branch.
        return when (receiverType) {
            0 -> {
                val activity = host as AfterRingActivity
                val items = activity.wallpaperAdapter.currentList
                // For example, an item with modelId -1 yields 3 and any other modelId yields 1,
                // while an item of another class throws ClassCastException.
                val item = items[position] as DigitalClockModel
                if (item.modelId == -1) 3 else 1
            }
            1 -> {
                val activity = host as LanguageActivity
                // adapter is nullable on this host, and the !! throws if it is not yet set when
                // the grid asks for span sizes.
                val items = activity.adapter!!.currentList
                val item = items[position] as GridItem
                // GridItem.id is compared as a Long, so -1 is converted first, and a header here
                // takes 2 rather than 3.
                if (item.id == (-1).toLong()) 2 else 1
            }
            2 -> {
                // Cases 2 to 7 and the else branch repeat case 0, each with a different host type
                // and its wallpaperAdapter.
                val fragment = host as WallpaperListFragment
                val items = fragment.wallpaperAdapter.currentList
                val item = items[position] as DigitalClockModel
                if (item.modelId == -1) 3 else 1
            }
            3 -> {
                val fragment = host as WallpaperGridFragment
                val items = fragment.wallpaperAdapter.currentList
                val item = items[position] as DigitalClockModel
                if (item.modelId == -1) 3 else 1
            }
            4 -> {
                val activity = host as CongratsActivity
                val items = activity.wallpaperAdapter.currentList
                val item = items[position] as DigitalClockModel
                if (item.modelId == -1) 3 else 1
            }
            5 -> {
                val fragment = host as WallpaperPagerFragment
                val items = fragment.wallpaperAdapter.currentList
                val item = items[position] as DigitalClockModel
                if (item.modelId == -1) 3 else 1
            }
            6 -> {
                // The local host shadows the property, so the lines below use the cast value.
                val host = host as ClockPickerHost
                val items = host.wallpaperAdapter.currentList
                val item = items[position] as DigitalClockModel
                if (item.modelId == -1) 3 else 1
            }
            7 -> {
                val host = host as StylePickerHost
                val items = host.wallpaperAdapter.currentList
                val item = items[position] as DigitalClockModel
                if (item.modelId == -1) 3 else 1
            }
            else -> {
                val host = host as ThemePickerHost
                val items = host.wallpaperAdapter.currentList
                val item = items[position] as DigitalClockModel
                if (item.modelId == -1) 3 else 1
            }
        }
    }


}
