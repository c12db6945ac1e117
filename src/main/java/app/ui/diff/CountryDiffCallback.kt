/*
 * Supplies the DiffUtil checks for two row types, chosen by which. A value of 0 matches
 * CountryTable rows by id and compares seven of their fields. Any other value matches CountryItem
 * rows by name and compares them with equals.
 */
package app.ui.diff

import androidx.recyclerview.widget.DiffUtil
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable
import model.CountryItem

/**
 * DiffUtil callback for two item types.
 *
 * @param which 0 compares [CountryTable] items, any other value compares [CountryItem] items.
 */
class CountryDiffCallback(private val which: Int) : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (which) {
            0 -> {
                oldItem as CountryTable
                newItem as CountryTable
                // A changed city or offset with the same id counts as the same row, so it is
                // redrawn in place instead of being moved.
                oldItem.id == newItem.id
            }

            else -> {
                oldItem as CountryItem
                newItem as CountryItem
                // Two items with equal names count as the same row, even if other fields differ.
                oldItem.name == newItem.name
            }
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (which) {
            0 -> {
                oldItem as CountryTable
                newItem as CountryTable
                // The id is left out here because areItemsTheSame has already matched it.
                oldItem.cityName == newItem.cityName &&
                        oldItem.latitude == newItem.latitude &&
                        oldItem.longitude == newItem.longitude &&
                        oldItem.countryName == newItem.countryName &&
                        oldItem.countryCode == newItem.countryCode &&
                        oldItem.flagURL == newItem.flagURL &&
                        oldItem.GMTOffset == newItem.GMTOffset
            }

            else -> {
                oldItem as CountryItem
                newItem as CountryItem
                oldItem == newItem
            }
        }
    }
}
