/*
 * Serves two lists from one adapter, and the mode is fixed at construction. Built with only an
 * activity, it shows wallpaper cards; built with a CountrySelectionHandler as well, it shows city
 * rows. The mode sets the diff callback and what owner holds, and the binding, inflation and click
 * code cast owner and items to match that mode. Wallpaper cards load their picture with Coil from
 * a remote URL or a bundled resource, depending on the item's source. setItemState lets the caller
 * change a card's download state and redraw it, and tapping a city row passes its position and
 * item to the handler.
 */
package app.clock.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.clock.WallpaperItem
import app.extensions.formatGmtOffset
import app.extensions.hideView
import app.home.CountrySelectionHandler
import app.imageload.ImageLoadListener
import app.prefs.AppPrefs
import app.ui.binding.CountryItemBinding
import app.ui.binding.RatingCardBinding
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable

// TYPE_THEME lists wallpapers, TYPE_MODEL lists countries
class ListItemAdapter : ListAdapter<Any, RecyclerView.ViewHolder> {
    /**
     * Holds an activity in wallpaper mode and a CountrySelectionHandler in city mode. The casts in
     * onCreateViewHolder and CityViewHolder depend on this pairing.
     */
    val owner: Any
    val type: Int

    constructor(context: FragmentActivity) : super(ItemDiffCallbacks.COLOR_CALLBACK) {
        type = TYPE_THEME
        owner = context
    }

    constructor(context: FragmentActivity
        , presenter: CountrySelectionHandler)
            : super(CountryDiffCallbacks.defaultDiff) {
        type = TYPE_MODEL
        owner = presenter
        val prefs = AppPrefs.prefs
    }

    /**
     * toMutableList copies only the list, so the cast item is the same object that currentList
     * holds, and setting progress changes it in place. notifyItemChanged then rebinds that row.
     * position must be a valid index.
     */
    fun setItemState(state: Int, position: Int) {
        (currentList.toMutableList()[position] as WallpaperItem).progress = state
        notifyItemChanged(position)
    }

    /**
     * In wallpaper mode, an item with id -1 gets type 0 and every other item gets type 1; for
     * example, ids -1 and 3 give types 0 and 1. City mode keeps the default type 0.
     * onCreateViewHolder does not branch on the type.
     */
    override fun getItemViewType(position: Int) : Int {
        return if (type == TYPE_THEME) {
            val item = getItem(position) as WallpaperItem
            if (item.id == -1) {
                0
            } else {
                1
            }
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            TYPE_THEME -> {
                val viewHolder = holder as WallpaperViewHolder
                val wallpaper = getItem(position) as WallpaperItem
                val binding = viewHolder.binding
                // Source ordinal 0 loads the remote imageUrl with an error image and a load
                // listener. Ordinal 1 loads the bundled imageRes with the button hidden. Any other
                // ordinal throws.
                when (wallpaper.source.ordinal) {
                    0 -> {
                        // A progress of 2 hides the button with hideView, 1 makes it VISIBLE, and
                        // any other value sets it to GONE.
                        if (wallpaper.progress == 2) {
                            binding.progressBtn.hideView()
                        } else {
                            binding.progressBtn.visibility = when (wallpaper.progress) {
                                1 -> View.VISIBLE
                                else -> View.GONE
                            }
                        }
                        // Rounds the corners by 16 pixels. A failed load shows ic_wallpaper_error
                        // and is reported to ImageLoadListener.
                        Coil.imageLoader(binding.ivImage.context)
                            .enqueue(ImageRequest.Builder(binding.ivImage.context)
                                .data(wallpaper.imageUrl)
                                .target(binding.ivImage)
                                .transformations(RoundedCornersTransformation(16f))
                                .error(R.drawable.ic_wallpaper_error)
                                .listener(ImageLoadListener())
                                .build())
                    }
                    1 -> {
                        binding.progressBtn.hideView()
                        Coil.imageLoader(binding.ivImage.context)
                            .enqueue(ImageRequest.Builder(binding.ivImage.context)
                                .data(wallpaper.imageRes)
                                .target(binding.ivImage)
                                .transformations(RoundedCornersTransformation(16f))
                                .build())
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            TYPE_MODEL -> {
                val viewHolder = holder as CityViewHolder
                // A null item leaves the recycled row showing its previous city.
                val item = getItem(position) as CountryTable?
                if (item != null) {
                    val binding = viewHolder.binding
                    binding.tvCityName.text = item.cityName
                    binding.tvCountryName.text = item.countryName
                    val result = formatGmtOffset(item.GMTOffset)
                    // The formatted offset must contain "|", or parts[1] throws
                    // IndexOutOfBoundsException.
                    val parts = result.split("|")
                    binding.tvTime.text = parts[0]
                    binding.tvDate.text = parts[1]
                    binding.tvGmtOffset.text = item.GMTOffset
                    val uri = item.flagURL
                    // The flag is cropped to a circle, shows ic_loading_holder until it arrives
                    // and fades in over 100 ms.
                    Coil.imageLoader(binding.imageFlag.context)
                        .enqueue(ImageRequest.Builder(binding.imageFlag.context)
                            .data(uri)
                            .target(binding.imageFlag)
                            .crossfade(100)
                            .placeholder(R.drawable.ic_loading_holder)
                            .transformations(CircleCropTransformation())
                            .build())
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
        when (type) {
            TYPE_THEME -> {
                // Inflates through owner as an activity, which holds only in wallpaper mode.
                val view = LayoutInflater.from(owner as FragmentActivity)
                    .inflate(R.layout.item_wallpaper, parent, false)
                return WallpaperViewHolder(RatingCardBinding.bind(view as ConstraintLayout))
            }
            else -> {
                // Every mode other than wallpaper, which means city mode, gets a city row that
                // keeps this adapter for click handling.
                val inflater = CountryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return CityViewHolder(this,
                    inflater)
            }
        }
    }

    companion object {
        private const val TYPE_THEME = 1
        private const val TYPE_MODEL = 0
    }
}

/** Wallpaper grid row (item_wallpaper). */
class WallpaperViewHolder(val binding: RatingCardBinding) : RecyclerView.ViewHolder(binding.root)

/** Favourite city row of the home list; a tap goes to the adapter's CountrySelectionHandler. */
class CityViewHolder(val adapter: ListItemAdapter, val binding: CountryItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        itemView.setOnClickListener {
            // Reads the item from currentList at the live adapter position, so a tap during a list
            // update still gets the row's current city.
            val pos = bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                (adapter.owner as CountrySelectionHandler).invoke(pos, adapter.currentList[pos] as CountryTable)
            }
        }
    }
}

