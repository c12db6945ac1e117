package app.details.flow

import android.view.View
import androidx.lifecycle.w0_2
import app.ui.binding.DialogBinding
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.details.CountryDetailsActivity
import q7.B_2

class LoadingStateHandler(
    private val activity: CountryDetailsActivity,
    private val latitude: String?,
    private val longitude: String?,
    private val binding: DialogBinding
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        if (p1 == true) {
            // When skipUpdates is set, both outcomes are ignored.
            if (!activity.skipUpdates) {
                val viewModel = activity.detailsViewModel.value
                // Both coordinates must be non-null numeric strings. Null throws
                // NullPointerException, and any other text throws NumberFormatException.
                val lat = latitude!!.toDouble()
                val lon = longitude!!.toDouble()
                val apiKey = activity.getString(R.string.weather_api_key)

                // The fetch runs in the view model's scope, and its state is collected in the
                // activity's scope.
                B_2.t(w0_2.l(viewModel), null, null, WeatherLoadTask(viewModel, lat, lon, apiKey, null), 3)

                B_2.t(w0_2.j(activity), null, null, WeatherStateCollector(binding, null, activity), 3)
            }
        } else if (p1 == false) {
            if (!activity.skipUpdates) {
                binding.contentLayout.visibility = View.GONE
                binding.detailLayout.visibility = View.VISIBLE
            }
        }
    }
}
