/*
 * Supplies the footer row shown under a paged list, which holds a spinner for the load state.
 * LoadStateAdapter decides when the row exists, by default during Loading and Error.
 * onBindViewHolder then shows the spinner only for Loading.
 */
package app.clock.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TimePickerBinding
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R

class ProgressLoadStateAdapter
    : LoadStateAdapter<RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
        loadState: LoadState) {
        val viewHolder = holder as ProgressViewHolder
        val isLoading = loadState is LoadState.Loading
        // In an Error state the footer row still exists, but its spinner is GONE.
        viewHolder.binding.progress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup,
        loadState: LoadState): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_progress_bar, parent, false)
        return ProgressViewHolder(TimePickerBinding.bind(view as LinearLayout))
    }
}

/** Footer row with the paging spinner (layout_progress_bar). */
class ProgressViewHolder(val binding: TimePickerBinding) : RecyclerView.ViewHolder(binding.root)

