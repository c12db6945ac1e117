/*
 * Binds paged CountryTable rows into layout_choose_item views and sends row taps back to the
 * caller. Each bind shows the favourite icon, the city and country names, and the GMT offset
 * twice: once as formatted by formatGmtOffset and once raw. A tap first runs target, then passes
 * the row's position and item to presenter. Either callback may be null, and a null callback is
 * skipped.
 */
package app.clock.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.extensions.formatGmtOffset
import app.ui.binding.ContentBinding
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class CountryPagingAdapter(
    diff: DiffUtil.ItemCallback<CountryTable>,
    main: CoroutineContext,
    worker: CoroutineContext,
) : PagingDataAdapter<CountryTable, RecyclerView.ViewHolder>(diff, main, worker) {
    /**
     * Uses the main dispatcher for updates and Dispatchers.Default to compute list diffs.
     */
    constructor(diff: DiffUtil.ItemCallback<CountryTable>) : this(diff, Dispatchers.Main, Dispatchers.Default)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CountryViewHolder
        // Reads the holder's current adapter position instead of the position argument.
        // NO_POSITION, which occurs while a removal is pending, skips the bind.
        val pos = viewHolder.bindingAdapterPosition
        if (pos != RecyclerView.NO_POSITION) {
            // getItem returns null for a placeholder that has not loaded yet. In that case the row
            // keeps whatever it showed before.
            val model = viewHolder.adapter.getItem(pos)
            if (model != null) {
                val binding = viewHolder.binding
                val favourite = model.isFavourite
                // An isFavourite value of 1 or 2 shows the icon. Any other value uses INVISIBLE,
                // so the icon keeps its space and the text does not shift.
                if (favourite == 1 || favourite == 2) {
                    binding.imageView.visibility = View.VISIBLE
                } else {
                    binding.imageView.visibility = View.INVISIBLE
                }
                (binding.detailView as TextView).text = model.cityName
                (binding.secondaryView as TextView).text = model.countryName
                // The part before "|" goes to contentView and the part after it to labelView.
                // Without a "|", the lookup at index 1 throws.
                val offsetStr = formatGmtOffset(model.GMTOffset)
                val offsetList = offsetStr.split("|")
                (binding.contentView as TextView).text = offsetList[0]
                (binding.labelView as TextView).text = offsetList[1]
                (binding.listView as TextView).text = model.GMTOffset
            }
        }
    }

    var presenter: ((Int, CountryTable) -> Unit)? = null

    /** Runs first on every row tap (the search screen hides its keyboard). */
    var target: (() -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_choose_item, parent,
        false)
        return CountryViewHolder(this, ContentBinding.bind(view as LinearLayout))
    }
}

/** Search result row (layout_choose_item); a tap hands position and city to the adapter's presenter. */
class CountryViewHolder(val adapter: CountryPagingAdapter, val binding: ContentBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        itemView.setOnClickListener {
            val pos = bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                adapter.target?.invoke()
                // peek reads the item without telling paging it was accessed, so a tap does not
                // trigger a load. A null item skips presenter, although target has already run.
                adapter.peek(pos)?.let { adapter.presenter?.invoke(pos, it) }
            }
        }
    }
}

