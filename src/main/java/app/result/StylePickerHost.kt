package app.result

import androidx.recyclerview.widget.ListAdapter

/**
 * A screen with a clock-wallpaper grid whose header rows span the grid
 * (app.grid.SpanSizeLookup reads its adapter's current list).
 */
interface StylePickerHost {
    val wallpaperAdapter: ListAdapter<*, *>
}
