/*
 * Adapts a list of countries for a spinner. getView shows the name at a position in a plain label
 * row. getDropDownView shows each entry with theme colours and a check icon for the entry whose id
 * matches selectedPosition. Each method inflates its layout once, keeps a binding of the looked-up
 * children in a holder on the row's tag, and reads that holder back when a row is reused.
 */
package countrypicker

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import model.CountryItem
import app.prefs.AppPrefs
import compat.ResourceHelper
import app.ui.binding.DateRowBinding
import app.ui.binding.TimePickerBinding
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R

class CountryAdapter(private val activity: Activity) : BaseAdapter() {
    /**
     * Holds a country id, not a list index; the default -1 marks no entry unless some item has id
     * -1.
     */
    var selectedPosition: Int = -1
    /**
     * Must be assigned before any adapter call, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nameCountry: ArrayList<CountryItem>
    private val inflater: LayoutInflater = LayoutInflater.from(activity)
    override fun getCount(): Int {
        return nameCountry.size
    }

    override fun getItem(position: Int): Any {
        return nameCountry[position]
    }

    /**
     * Ids are just the positions, so they change if the list is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val vh: GetViewHolder
        val view: View
        if (convertView == null) {
            val inflated = inflater.inflate(R.layout.country_items, parent, false)
            // The layout root must be a LinearLayout, or this cast throws; a missing countryLabel
            // throws with the resource name.
            val root = inflated as LinearLayout
            val label = ViewBindings.findChildViewById<TextView>(inflated, R.id.countryLabel)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflated.resources.getResourceName(R.id.countryLabel)
                )
            vh = GetViewHolder(TimePickerBinding(0, label, root))
            root.tag = vh
            view = root
        } else {
            view = convertView
            // Reused rows get their holder back from the tag set at creation, which skips the
            // child lookups.
            vh = view.tag as GetViewHolder
        }
        // Failures while setting the text are swallowed and the row is returned as it stands.
        try {
            (vh.binding.timePicker as TextView).text = nameCountry[position].name
        } catch (e: Exception) {
        }
        return view
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val vh: DropDownViewHolder
        val view: View
        if (convertView == null) {
            val inflated = inflater.inflate(R.layout.countrypicker_view, parent, false)
            val icon = ViewBindings.findChildViewById<ImageView>(inflated, R.id.countryCheck)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflated.resources.getResourceName(R.id.countryCheck)
                )
            val root = inflated as LinearLayout
            val label = ViewBindings.findChildViewById<TextView>(inflated, R.id.countryLabel)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflated.resources.getResourceName(R.id.countryLabel)
                )
            vh = DropDownViewHolder(DateRowBinding(root, icon, root, label))
            root.tag = vh
            view = root
        } else {
            vh = convertView.tag as DropDownViewHolder
            view = convertView
        }
        try {
            vh.binding.apply {
                // Colours are set on every bind, so a recycled row follows the current dark mode
                // setting: black with white text, or white with colorPrimary text.
                if (AppPrefs.isDarkMode()) {
                    this.rlMainBookmark.setBackgroundColor(
                        ResourceHelper.getColor(
                            activity,
                            R.color.black
                        )
                    )
                    textLabel.setTextColor(ResourceHelper.getColor(activity, R.color.white))
                } else {
                    this.rlMainBookmark.setBackgroundColor(
                        ResourceHelper.getColor(
                            activity,
                            R.color.white
                        )
                    )
                    textLabel.setTextColor(ResourceHelper.getColor(activity, R.color.colorPrimary))
                }
                textLabel.text = nameCountry[position].name
                // The check shows where the item id equals selectedPosition; with selectedPosition
                // 5, only the item with id 5 is marked, whatever its position.
                if (selectedPosition == nameCountry[position].id) {
                    iSel.visibility = View.VISIBLE
                } else {
                    iSel.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
        }
        return view
    }
}
