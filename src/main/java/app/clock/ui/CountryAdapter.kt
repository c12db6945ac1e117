/*
 * Feeds the most favourite rows through a ListAdapter: updateList submits the activity's list, and
 * the caller's DiffUtil callback decides which rows change. Click listeners are attached once per
 * holder and look up the row's current position and item only when tapped. Binding fills the
 * texts, splits the formatted GMT offset into time and date, and loads the flag with Coil.
 */
package app.clock.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.formatGmtOffset
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable

/**
 * Rows of the most favourite list (item_most_favourite): flag, city, country, local time and date,
 * GMT offset. A row tap goes to [onItemClick], the delete icon to [onDeleteClick], the share icon
 * to [onEditClick]; each gets the row position and its city.
 */
class CountryAdapter(diff: DiffUtil.ItemCallback<CountryTable>) :
    ListAdapter<CountryTable, CountryAdapter.Holder>(diff) {
    /**
     * Each callback is read at tap time, so it may be set after the adapter is attached; while one
     * is null, that tap does nothing.
     */
    var onItemClick: ((Int, CountryTable) -> Unit)? = null
    var onDeleteClick: ((Int, CountryTable) -> Unit)? = null
    var onEditClick: ((Int, CountryTable) -> Unit)? = null

    /** Shows [list] (the activity's cityList); a null list empties the rows. */
    fun updateList(list: List<Any>?) {
        // The cast checks no element: every entry must be a CountryTable, or the failure surfaces
        // later, where getItem's result is used.
        @Suppress("UNCHECKED_CAST")
        submitList(list as List<CountryTable>?)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val flag: ImageView = view.findViewById(R.id.favFlag)
        val city: TextView = view.findViewById(R.id.favCity)
        val country: TextView = view.findViewById(R.id.favCountry)
        val time: TextView = view.findViewById(R.id.favTime)
        val date: TextView = view.findViewById(R.id.favDate)
        val offset: TextView = view.findViewById(R.id.favGmtOffset)
        val delete: ImageView = view.findViewById(R.id.favDelete)
        val share: ImageView = view.findViewById(R.id.favShare)
    }

    /**
     * Listeners are set once here rather than on each bind, because dispatch resolves the position
     * at tap time and so stays right after the holder is rebound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_most_favourite, parent, false))
        holder.itemView.setOnClickListener { dispatch(holder, onItemClick) }
        holder.delete.setOnClickListener { dispatch(holder, onDeleteClick) }
        holder.share.setOnClickListener { dispatch(holder, onEditClick) }
        return holder
    }

    private fun dispatch(holder: Holder, action: ((Int, CountryTable) -> Unit)?) {
        val pos = holder.bindingAdapterPosition
        // NO_POSITION comes while the row is being removed or an update is pending; the tap is
        // then dropped instead of being sent with a stale index.
        if (pos != RecyclerView.NO_POSITION) {
            action?.invoke(pos, getItem(pos))
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.city.text = item.cityName
        holder.country.text = item.countryName
        // The formatted string must hold a "|" with the time before it and the date after it;
        // without one, parts has a single entry and parts[1] throws.
        val parts = formatGmtOffset(item.GMTOffset).split("|")
        holder.time.text = parts[0]
        holder.date.text = parts[1]
        holder.offset.text = item.GMTOffset
        // The flag loads asynchronously from flagURL, showing the loading placeholder until then,
        // and is cropped to a circle.
        Coil.imageLoader(holder.flag.context).enqueue(
            ImageRequest.Builder(holder.flag.context)
                .data(item.flagURL)
                .target(holder.flag)
                .placeholder(R.drawable.ic_loading_holder)
                .transformations(CircleCropTransformation())
                .build()
        )
    }
}
