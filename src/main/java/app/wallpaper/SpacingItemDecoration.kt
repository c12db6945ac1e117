/*
 * Gives every RecyclerView item the same left and right inset, read once from a dimension
 * resource.
 */
package app.wallpaper

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R

/**
 * Adds the same horizontal spacing on both sides of every item.
 */
class SpacingItemDecoration(activity: Activity) : RecyclerView.ItemDecoration() {
   val spacing: Int

   init {
      // toInt truncates, so a dimension of 8.7 pixels becomes 8; two neighbouring items end up
      // twice this value apart.
      this.spacing = activity.getResources().getDimension(R.dimen.wallpaper_item_spacing).toInt()
   }

   override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
      outRect.left = this.spacing
      outRect.right = this.spacing
   }
}
