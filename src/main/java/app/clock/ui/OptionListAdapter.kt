/*
 * Shows a mixed list of choices and keeps one marked: selectedPosition names that row, select
 * rebinds only the old and new rows, and each bind paints or clears the highlight. setItems
 * submits a fresh copy, so ListAdapter diffs it even when the caller passes the same list again. A
 * tap reads the row's current position, marks it, then calls whichever callback the chosen
 * constructor supplied.
 */
package app.clock.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.flow.GridItem
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import model.ClockTheme

/**
 * A list of choices where one row is marked selected (R.layout.item_option): languages
 * ([GridItem]: icon and name), themes ([ClockTheme]: its picture) or plain labelled options. A tap
 * marks the row and hands it on: [onItemClick] gets the item and its position, [onSelect] the
 * position alone.
 */
class OptionListAdapter private constructor(
    val context: Context,
    private val onItemClick: ((Any?, Int) -> Unit)?,
    private val onSelect: ((Any?) -> Unit)?,
) : ListAdapter<Any, OptionListAdapter.OptionViewHolder>(DIFF) {

    /**
     * Kotlin picks between these two constructors by the lambda's arity: a two-parameter lambda
     * gets the item and position, a one-parameter lambda gets only the position, typed Any?.
     */
    constructor(context: Context, onItemClick: (Any?, Int) -> Unit) : this(context, onItemClick, null)

    constructor(context: Context, onSelect: (Any?) -> Unit) : this(context, null, onSelect)

    /** Position of the marked row, -1 for none. */
    var selectedPosition: Int = -1
        /**
         * Only select changes it, so the marked row and the painted backgrounds stay in step.
         */
        private set

    /** Shows [items] in place of the current list. */
    fun setItems(items: List<Any>) = submitList(ArrayList(items))

    @SuppressLint("NotifyDataSetChanged")
    fun select(position: Int) {
        // Example: with row 2 marked, select(5) sets selectedPosition to 5 and rebinds rows 2 and
        // 5, so row 2 loses the highlight and row 5 gains it; starting from -1, only the new row
        // rebinds.
        val previous = selectedPosition
        selectedPosition = position
        if (previous != -1) notifyItemChanged(previous)
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        OptionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_option, parent, false))

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item = getItem(position)
        // GridItem is tested before ClockTheme and anything else falls back to toString; every
        // branch sets both the icon's visibility and the text, because holders are reused.
        when (item) {
            is GridItem -> {
                holder.icon.visibility = View.VISIBLE
                holder.icon.setImageResource(item.icon)
                holder.text.text = item.name
            }
            is ClockTheme -> {
                holder.icon.visibility = View.VISIBLE
                holder.icon.setImageResource(item.imageRes)
                holder.text.text = ""
            }
            else -> {
                holder.icon.visibility = View.GONE
                holder.text.text = item.toString()
            }
        }
        // A resource id of 0 removes the background, clearing a highlight a reused row may carry.
        holder.itemView.setBackgroundResource(
            if (position == selectedPosition) R.drawable.option_selected_background else 0
        )
        holder.itemView.setOnClickListener {
            // Read at tap time rather than captured at bind, so the position stays correct after
            // items move without a rebind.
            val clickedPosition = holder.bindingAdapterPosition
            if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            // Marking comes first, so the callbacks already see the new selectedPosition.
            select(clickedPosition)
            onItemClick?.invoke(getItem(clickedPosition), clickedPosition)
            onSelect?.invoke(clickedPosition)
        }
    }

    class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.optionIcon)
        val text: TextView = view.findViewById(R.id.optionText)
    }

    companion object {
        /**
         * Items match only when they are the same instance, so an equal but new object counts as a
         * removal plus an insert; contents are then compared with equals.
         */
        private val DIFF = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem === newItem
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
