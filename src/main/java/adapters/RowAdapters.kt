package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A view holder that can tell its current adapter position (-1 while unbound). */
open class PositionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun position(): Int = bindingAdapterPosition
}

class CountryViewHolder(itemView: View) : PositionViewHolder(itemView)

class TimeZoneViewHolder(itemView: View) : PositionViewHolder(itemView)

/** Base of a list of rows held in [items]; getItem gives null for a position outside it. */
abstract class RowListAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    val items = ArrayList<Any?>()

    fun getItem(position: Int): Any? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size
}

/** A country list whose row clicks go to [onCountryClick] with the position and the country. */
abstract class CountryAdapter(val onCountryClick: (Int, Any) -> Unit) : RowListAdapter<CountryViewHolder>()

/** A time-zone list whose row clicks go to [clickListener] (a Callback2). */
abstract class TimeZoneAdapter(val clickListener: Any) : RowListAdapter<TimeZoneViewHolder>()

/** A country details list whose row clicks go to [listener] (a Callback1). */
abstract class CountryDetailsAdapter(val listener: Any) : RowListAdapter<RecyclerView.ViewHolder>()
