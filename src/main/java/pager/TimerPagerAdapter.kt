package pager

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.stopwatch.ui.StopwatchFragment
import picker.ClockPickerFragment
import picker.StylePickerFragment
import picker.ThemePickerFragment
import ui.timer.TimerFragment
import wallpapergrid.WallpaperGridFragment
import wallpaperlist.WallpaperListFragment
import wallpaperpager.WallpaperPagerFragment

/**
 * Pages of the tabbed screens, by [mode]: 0 the timer host (timer, stopwatch), 1 the wallpaper tab
 * (list, grid, pager pages), 2 the clock picker (clock, style, theme pickers). The pages live in
 * the fragment manager of the activity [context] belongs to.
 */
class TimerPagerAdapter(val context: Context, val mode: Int) : FragmentStateAdapter(hostActivity(context)) {

    /** Set while an [update] is posted (RunnableDispatcher kind 15 clears it and runs [update]). */
    @JvmField var updatePending: Boolean = false

    override fun getItemCount(): Int = if (mode == 0) 2 else 3

    override fun createFragment(position: Int): Fragment = when (mode) {
        0 -> if (position == 0) TimerFragment() else StopwatchFragment()
        1 -> when (position) {
            0 -> WallpaperListFragment()
            1 -> WallpaperGridFragment()
            else -> WallpaperPagerFragment()
        }
        else -> when (position) {
            0 -> ClockPickerFragment()
            1 -> StylePickerFragment()
            else -> ThemePickerFragment()
        }
    }

    /** Rebinds every page. */
    fun update() {
        notifyDataSetChanged()
    }

    companion object {
        /** The FragmentActivity behind [context], unwrapping context wrappers. */
        @JvmStatic
        fun hostActivity(context: Context): FragmentActivity {
            var current: Context? = context
            while (current is ContextWrapper) {
                if (current is FragmentActivity) return current
                current = current.baseContext
            }
            throw IllegalStateException("TimerPagerAdapter needs a FragmentActivity context")
        }
    }
}
