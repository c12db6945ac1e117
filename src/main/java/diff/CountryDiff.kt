package diff

import androidx.recyclerview.widget.DiffUtil
import app.ui.diff.CountryDiffCallback
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable

/** The diff of CountryTable rows (CountryDiffCallback mode 0) for the city lists. */
@Suppress("UNCHECKED_CAST")
val countryDiffCallback: DiffUtil.ItemCallback<CountryTable> =
    CountryDiffCallback(0) as DiffUtil.ItemCallback<CountryTable>
