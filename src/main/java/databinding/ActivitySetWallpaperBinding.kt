/*
 * Inflates the set-wallpaper layout and binds eight of its views into one object, with the
 * ConstraintLayout as root. The static inflate looks up each child by id and passes them to the
 * constructor in its declared order.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R

/** Views of the set-wallpaper screen (R.layout.activity_set_wallpaper). */
class ActivitySetWallpaperBinding(
    val clMain: ConstraintLayout,
    val ivBack: ImageView,
    val ivClock: ImageView,
    val ivClockBg: ImageView,
    val viewPager: ViewPager2,
    val ivAction: ImageView,
    val llAction: LinearLayout,
    val tvAction: TextView,
) : ViewBinding {

    override fun getRoot(): View = clMain

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySetWallpaperBinding {
            // Inflated with no parent and attachToRoot false, so the caller must place getRoot()
            // into a window or container itself.
            val root = inflater.inflate(R.layout.activity_set_wallpaper, null, false)
            // Fails on the first id absent from the layout, naming that resource in the exception
            // instead of returning a partly filled binding.
            fun <T : View> child(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // Arguments map by position, so setWallpaperChangeClock becomes ivAction. The root
            // cast throws if the layout's top view is not a ConstraintLayout.
            return ActivitySetWallpaperBinding(
                root as ConstraintLayout,
                child(R.id.setWallpaperBack),
                child(R.id.setWallpaperClock),
                child(R.id.setWallpaperClockBg),
                child(R.id.setWallpaperPager),
                child(R.id.setWallpaperChangeClock),
                child(R.id.setWallpaperAction),
                child(R.id.setWallpaperActionText),
            )
        }
    }
}
