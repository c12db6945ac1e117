package app.clock.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.extensions.formatGmtOffset
import app.ui.binding.ContentBinding
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable
import kotlin.coroutines.CoroutineContext

class CountryPagingAdapter(
    diff: DiffUtil.ItemCallback<CountryTable>,
    main: CoroutineContext,
    worker: CoroutineContext,
) : PagingDataAdapter<CountryTable, RecyclerView.ViewHolder>(diff, main, worker) {
    /**
     * Reads bindingAdapterPosition rather than position. Holders at NO_POSITION and placeholder
     * items, which are null while their page is not loaded, are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as CountryViewHolder
        val pos = h.bindingAdapterPosition
        if (pos != RecyclerView.NO_POSITION) {
            val model = h.adapter.getItem(pos)
            if (model != null) {
                val binding = h.binding
                val v = model.isFavourite
                // isFavourite values 1 and 2 both show the marker. INVISIBLE keeps its space so
                // the text columns stay aligned.
                if (v == 1 || v == 2) {
                    binding.imageView.visibility = View.VISIBLE
                } else {
                    binding.imageView.visibility = View.INVISIBLE
                }
                binding.detailView.text = model.cityName
                binding.secondaryView.text = model.countryName
                val offsetStr = formatGmtOffset(model.GMTOffset)
                // formatGmtOffset must return text containing "|"; without it offsetList[1] throws
                // IndexOutOfBoundsException.
                val offsetList = offsetStr.split("|")
                binding.contentView.text = offsetList[0]
                binding.labelView.text = offsetList[1]
                binding.listView.text = model.GMTOffset
            }
        }
    }

    var presenter: f7.p_2? = null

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
