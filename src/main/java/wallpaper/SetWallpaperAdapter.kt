/*
 * Feeds the set-wallpaper pager one full-size ImageView page per WallpaperItem. When a new list is
 * submitted, DiffUtil pairs items by id and rebinds only the pages whose items changed.
 */
package wallpaper

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.clock.ClockSource
import app.clock.WallpaperItem
import coil.load
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.set_wallpaper_activity.SetWallpaperActivity

/** Pages of the set-wallpaper screen's background pager: one wallpaper picture each. */
class SetWallpaperAdapter(val activity: SetWallpaperActivity) :
    ListAdapter<WallpaperItem, SetWallpaperAdapter.PageHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val image = ImageView(parent.context)
        // Each page fills its slot; CENTER_CROP covers it without distortion by cropping the
        // edges.
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return PageHolder(image)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val item = getItem(position)
        // Only API items with a non-empty URL load remotely through Coil. Every other item,
        // including an API item with a null or empty URL, falls back to the bundled imageRes.
        if (item.source == ClockSource.FromApi && !item.imageUrl.isNullOrEmpty()) {
            holder.image.load(item.imageUrl)
        } else {
            holder.image.setImageResource(item.imageRes)
        }
    }

    class PageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<WallpaperItem>() {
            // Identity is the id, so a page whose item keeps its id stays in place even if other
            // fields change.
            override fun areItemsTheSame(oldItem: WallpaperItem, newItem: WallpaperItem) = oldItem.id == newItem.id
            // Item equality decides whether a page with the same id is rebound.
            override fun areContentsTheSame(oldItem: WallpaperItem, newItem: WallpaperItem) = oldItem == newItem
        }
    }
}
