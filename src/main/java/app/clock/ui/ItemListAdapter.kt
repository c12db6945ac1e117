/*
 * Drives one RecyclerView list in one of two modes, chosen by which public constructor is called.
 * Mode 0 shows reminder rows from item_reminder, and mode 1 shows country rows from item_country.
 * The mode picks the diff callback, the layout inflated in onCreateViewHolder and the way
 * onBindViewHolder fills the ListItemBinding slots. Country rows hand a tap back through
 * CountryClickListener, which casts the stored untyped callback to a CountryItem handler. The file
 * also holds the row diffs shared by the reminder, clock model, wallpaper and CountryTable lists.
 */
package app.clock.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.diff.CountryDiffCallback
import app.ui.main.CountryCallback
import app.ui.binding.ListItemBinding
import app.clicks.MultiActionClickListener
import app.clicks.ReminderCallback
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import countrypicker.ConstraintViewHolder
import model.CountryItem
import model.Reminder
import app.prefs.AppPrefs
import android.annotation.SuppressLint
import app.clock.DigitalClockModel
import app.clock.WallpaperItem

/**
 *  ItemListAdapter
 *
 *  Adapter that shows either reminder items (mode 0) or country items (mode 1).
 */

class ItemListAdapter private constructor(val onItemClick: Function1<*, *>, val mode: Int) :
    ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback(mode)) {

    /**
     * A ReminderCallback fixes mode 0, and the typed overloads are the only way to set the mode.
     */
    constructor(onItemClick: ReminderCallback) : this(onItemClick, 0)

    /**
     * A CountryCallback fixes mode 1, which CountryClickListener relies on when it casts
     * onItemClick back to a CountryItem handler.
     */
    constructor(onItemClick: CountryCallback) : this(onItemClick, 1)

    companion object {
        // Mode 0 diffs reminders by id. Any other mode uses CountryDiffCallback(1), which matches
        // CountryItem rows by name.
        private fun diffCallback(mode: Int): DiffUtil.ItemCallback<Any> {
            return when (mode) {
                0 -> ItemDiffCallback(6)
                else -> CountryDiffCallback(1)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val reminderViewHolder = holder as ReminderViewHolder
                // A holder with no position yet is left unbound.
                if (position == -1) return

                val item = getItem(position) as Reminder
                reminderViewHolder.binding.apply {
                    (leadingView as ImageView).setImageResource(item.icon)
                    (detailView as TextView).text = item.dateTime
                    (titleView as TextView).text = item.heading
                }
                (reminderViewHolder.binding.actionView as ImageView).setOnClickListener(MultiActionClickListener(3,reminderViewHolder,reminderViewHolder.adapter))
            }

            else -> {
                val constraintViewHolder = holder as ConstraintViewHolder
                val item = getItem(position)

                // This cast throws if the list handed to a mode 1 adapter holds anything other
                // than CountryItem.
                item as CountryItem

                with(constraintViewHolder.binding){
                    val text = titleView as TextView
                    val flag = detailView as ImageView
                    val textCL = leadingView as ConstraintLayout
                    text.text = item.name
                    flag.setImageResource(item.iconRes)

                    with(constraintViewHolder.itemView){
                        // The listener keeps the position from bind time and reads currentList at
                        // that index on tap. The next line shows the animation view only on the
                        // row at position 3.
                        setOnClickListener(CountryClickListener(this@ItemListAdapter,position,1))
                        (actionView as LottieAnimationView).isInvisible = position != 3
                        // In dark mode the title and flag tint both use the secondary text colour
                        // over the dark gradient. Otherwise the title is white and the flag takes
                        // the primary text colour.
                        if (AppPrefs.isDarkMode()){
                            val secondaryTextColor = ContextCompat.getColor(context, R.color.secondaryTextColor)
                            textCL.setBackgroundResource(R.drawable.gradient_drawable_dark)
                            text.setTextColor(secondaryTextColor)
                            flag.setColorFilter(secondaryTextColor)
                        } else {
                            textCL.setBackgroundResource(R.drawable.gradient_drawable)
                            val primaryTextColor = ContextCompat.getColor(context, R.color.primaryTextColor)
                            text.setTextColor(ContextCompat.getColor(context, R.color.whiteColor))
                            flag.setColorFilter(primaryTextColor)
                        }
                    }
                }
            }
        }

    }

    /**
     * Each mode's required child views are looked up one at a time, and the first missing one
     * aborts creation with its resource name.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_reminder, parent, false)
                // Id of the view being looked up, reported if it is missing
                var missingId = R.id.reminderText
                // missingId is moved to each id just before its lookup, so the exception below
                // names the view that failed.
                val text = ViewBindings.findChildViewById<TextView>(view, missingId)
                if (text != null) {
                    missingId = R.id.reminderTime
                    val time = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (time != null) {
                        missingId = R.id.reminderIcon
                        val icon = ViewBindings.findChildViewById<ImageView>(view, missingId)
                        if (icon != null) {
                            missingId = R.id.reminderCard
                            if (ViewBindings.findChildViewById<MaterialCardView>(view, missingId) != null) {
                                // The root view itself is cast as the card once a reminderCard
                                // child is found.
                                val card = view as MaterialCardView
                                missingId = R.id.editIcon
                                val edit = ViewBindings.findChildViewById<ImageView>(view, missingId)
                                if (edit != null) {
                                    val binding = ListItemBinding(card, text, time, icon, edit, 4)
                                    return ReminderViewHolder(this, binding)
                                }
                            }
                        }
                    }
                }
                // This is reached only when some lookup above returned null, and missingId still
                // holds that view's id.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_country, parent, false)
                // Id of the view being looked up, reported if it is missing
                var missingId = R.id.itemIcon
                val icon = ViewBindings.findChildViewById<ImageView>(view, missingId)
                if (icon != null) {
                    val layout = view as ConstraintLayout
                    missingId = R.id.itemTitle
                    val title = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (title != null) {
                        missingId = R.id.animationView
                        val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, missingId)
                        if (animationView != null) {
                            // The root ConstraintLayout is passed twice. As the only
                            // ConstraintLayout here, it is the leadingView that onBindViewHolder
                            // paints with the gradient.
                            val binding = ListItemBinding(layout, icon, layout, title, animationView)
                            return ConstraintViewHolder(binding)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
        }
    }

}

/** Reminder row (item_reminder). */
class ReminderViewHolder(val adapter: ItemListAdapter, val binding: ListItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * bindingAdapterPosition is RecyclerView.NO_POSITION (-1) while the holder is not bound to
     * this adapter.
     */
    fun position(): Int = bindingAdapterPosition
}

/**
 * Row tap of ItemListAdapter's drawer rows (kind 1): hands the row's CountryItem to the adapter's
 * callback.
 */
class CountryClickListener(private val adapter: ItemListAdapter, private val position: Int, private val kind: Int) :
    View.OnClickListener {
    /**
     * Only kind 1 acts; any other kind ignores the tap. The lookup uses the captured position, so
     * it can throw if the list has shrunk below it since binding.
     */
    override fun onClick(v: View?) {
        if (kind == 1) {
            @Suppress("UNCHECKED_CAST")
            (adapter.onItemClick as (CountryItem) -> Unit).invoke(adapter.currentList[position] as CountryItem)
        }
    }
}

/**
 * Row diff of the app's lists; kind picks the item type: 6 reminders (same id), 7 clock models
 * (same model id and clock type), any other wallpapers (same id). Contents compare with equals.
 */
class ItemDiffCallback(private val kind: Int) : DiffUtil.ItemCallback<Any>() {
    /**
     * For example, kind 8 matches neither 6 nor 7, so it falls to the wallpaper branch. A cast
     * throws if the list holds another type.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        6 -> (oldItem as Reminder).id == (newItem as Reminder).id
        7 -> (oldItem as DigitalClockModel).modelId == (newItem as DigitalClockModel).modelId &&
            oldItem.clockType == newItem.clockType
        else -> (oldItem as WallpaperItem).id == (newItem as WallpaperItem).id
    }

    /**
     * The suppression silences lint's warning about calling equals on items typed as Any, and it
     * does not change the result.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}

/** The shared diffs of the clock model grid (CATEGORY) and the wallpaper grid (COLOR). */
object ItemDiffCallbacks {
    @JvmField
    val CATEGORY_CALLBACK = ItemDiffCallback(7)

    /**
     * The value 8 lands in ItemDiffCallback's else branch, so wallpapers are matched by id.
     */
    @JvmField
    val COLOR_CALLBACK = ItemDiffCallback(8)
}

/** The diff of CountryTable rows. */
object CountryDiffCallbacks {
    /**
     * Kind 0 compares CountryTable rows by id and their contents field by field.
     */
    @JvmField
    val defaultDiff = app.ui.diff.CountryDiffCallback(0)
}
