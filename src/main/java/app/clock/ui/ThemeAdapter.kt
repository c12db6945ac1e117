/*
 * Renders clock model previews in layout_watch_item cells, and each bind makes the cell clickable
 * through a new MultiActionClickListener. A model whose clockType ordinal is 1 gets a square
 * bitmap with the time drawn by ClockDrawer, shown alongside its clock layout image. Ordinal 0
 * shows the clock layout directly and hides the second image. When useFlagBackground is set, the
 * background comes from the ClockCatalog wallpaper whose id equals ClockCatalog.clockCount;
 * otherwise it comes from the model's own backgroundRes. setItems replaces the list through
 * submitList, which diffs it with CATEGORY_CALLBACK.
 */
package app.clock.ui

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.clicks.MultiActionClickListener
import app.clock.ClockCatalog
import app.clock.DigitalClockModel
import app.extensions.hideView
import app.extensions.showView
import app.listener.ClockModelListener
import app.ui.binding.ListItemBinding
import clock.ClockDrawer
import coil.Coil
import coil.request.ImageRequest
import androidx.core.content.ContextCompat
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R

class ThemeAdapter(
    val context: FragmentActivity,
    val listener: ClockModelListener,
    val useFlagBackground: Boolean,
) : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallbacks.CATEGORY_CALLBACK) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
        // Inflates with the activity passed to the constructor rather than the parent's context.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_watch_item, parent, false)
        return ThemeViewHolder(this, ListItemBinding.bind(view))
    }

    override fun getItemViewType(position: Int) : Int {
        val item = getItem(position) as DigitalClockModel
        // A modelId of -1 gives type 0 and anything else gives type 1. All types share one layout.
        return if (item.modelId == -1) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
        position: Int) {
        val viewHolder = holder as ThemeViewHolder
        val model = getItem(position) as DigitalClockModel
        val binding = viewHolder.binding
        val adapter = viewHolder.adapter

        (binding.rootView as ConstraintLayout).setOnClickListener(
            MultiActionClickListener(5, adapter, model))

        val items = ClockCatalog.allModels()
        // The index is -1 when no catalog entry has that id. In flag mode the background is then
        // left untouched.
        val wallpaperIndex = items.indexOfFirst { wallpaper -> wallpaper.id == ClockCatalog.clockCount }

        when (model.clockType.ordinal) {
            1 -> {
                val backgroundRes = model.backgroundRes
                val clockRes = model.clockLayout
                val timeView = binding.titleView as ImageView
                val photoView = binding.ivDigital as ImageView
                val backView = binding.rootView as ConstraintLayout
                val imgView = binding.ivBackground as ImageView

                try {
                    val metrics = context.resources.displayMetrics
                    // The bitmap is a square whose side is the shorter screen edge. On a 1080 x
                    // 2340 display it is 1080 x 1080 ARGB_8888, about 4.7 MB, and a new one is
                    // allocated on each bind.
                    val side = minOf(metrics.widthPixels, metrics.heightPixels)
                    val bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
                    if (model.modelId == 5 || model.modelId == 9) {
                        ClockDrawer.drawTimeOnBitmap(context, bitmap, side, 4)
                    } else {
                        ClockDrawer.drawTimeOnBitmap(context, bitmap, side, 9)
                    }
                    timeView.setImageBitmap(bitmap)

                    photoView.showView()
                    photoView.setImageResource(clockRes)

                    if (useFlagBackground) {
                        if (wallpaperIndex != -1) {
                            val wallpaper = ClockCatalog.allModels()[wallpaperIndex]
                            // A non-empty imageUrl is loaded into ivBackground. Otherwise the
                            // wallpaper's bundled imageRes becomes the root background.
                            if (!wallpaper.imageUrl.isNullOrEmpty()) {
                                imgView.showView()
                                Coil.imageLoader(imgView.context)
                                    .enqueue(ImageRequest.Builder(imgView.context)
                                        .data(wallpaper.imageUrl)
                                        .target(imgView)
                                        .build())
                            } else {
                                backView.background = ContextCompat.getDrawable(context, wallpaper.imageRes)
                            }
                        }
                    } else {
                        val background = ContextCompat.getDrawable(context, backgroundRes)
                        backView.background = background
                    }
                } catch (e: Exception) {
                    // a preview that fails to render leaves the item as it is
                }
            }
            // Unlike the type 1 branch, this branch has no try, so a failing resource lookup
            // propagates out of the bind.
            0 -> {
                val backgroundRes = model.backgroundRes
                val clockRes = model.clockLayout
                val timeView = binding.titleView as ImageView
                val photoView = binding.ivDigital as ImageView
                val backView = binding.rootView as ConstraintLayout
                val imgView = binding.ivBackground as ImageView

                if (useFlagBackground) {
                    if (wallpaperIndex != -1) {
                        val wallpaper = ClockCatalog.allModels()[wallpaperIndex]
                        // Makes the same wallpaper choice as the type 1 branch: a remote image
                        // when imageUrl is non-empty, otherwise the bundled resource.
                        if (!wallpaper.imageUrl.isNullOrEmpty()) {
                            imgView.showView()
                            Coil.imageLoader(imgView.context)
                                .enqueue(ImageRequest.Builder(imgView.context)
                                    .data(wallpaper.imageUrl)
                                    .target(imgView)
                                    .build())
                        } else {
                            backView.background = ContextCompat.getDrawable(context, wallpaper.imageRes)
                        }
                    }
                } else {
                    backView.background = ContextCompat.getDrawable(context, backgroundRes)
                }

                // Here titleView shows the clock layout itself, and ivDigital, which holds that
                // image in type 1, is hidden.
                timeView.setImageResource(clockRes)
                photoView.hideView()
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /** Shows [items] (clock models) in place of the current list. */
    fun setItems(items: List<Any>) = submitList(items)
}

/** Clock model cell (layout_watch_item). */
class ThemeViewHolder(val adapter: ThemeAdapter, val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root)
