/*
 * Runs one of eleven unrelated one-argument callbacks, chosen by an index fixed at construction,
 * against a target object also given at construction. Each case casts target and value to the
 * types it expects, so a target or value of another type throws ClassCastException when the
 * callback runs. The cases update a reminder-ring postpone list, load weather for a location,
 * toggle a country favourite, fill a favourites list, set a reminder date, handle reminder list
 * clicks and decide the splash screen's in-app update. The rest set a TextView's text, set a field
 * on a DiskLruCache, show an address and weather, and start widget location updates.
 * AppUtils.selectedCountry and AppUtils.selectedReminder are shared fields written here.
 */
package app.clicks

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import androidx.core.content.ContextCompat
import alarm.listeners.DialogDismissListener
import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import android.util.Log
import android.widget.TextView
import app.common.ActionClickListener
import app.common.AppUtils
import app.prefs.AppPrefs
import app.clock.ui.DeleteClick
import app.clock.ui.EditClick
import app.clock.ui.PreviewClick
import app.clock.ui.ReminderAction as ReminderClick
import app.ui.binding.RatingItemBinding
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.after_alarm_reminder.AfterRingActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.details.CountryDetailsActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.favorite.MostFavoriteActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.AddReminderActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.ReminderActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.ReminderPreviewActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.searchClock.CountryViewModel
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.splash.SplashClockActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.weather.WeatherActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.widgets.ClockWeatherWidgetConfigureActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_reminder_manager.ReminderRingActivity
import java.io.IOException
import java.util.ArrayList
import com.google.android.gms.location.LocationSettingsResponse

class ReminderCallback(
    private val target: Any,
    private val caseIndex: Int
) : (Any?) -> Unit {

    @Suppress("DEPRECATION")
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                val selectedPosition = value as Int
                val activity = target as ReminderRingActivity
                // The chosen row is marked selected and every other row unselected. With four
                // items and position 2, only index 2 ends up true.
                for (i in activity.items.indices) {
                    activity.items[i].selected = i == selectedPosition
                }
                // message is only set when the adapter exists. RingAnimationListener treats an
                // empty message as "no postpone option picked".
                if (activity.postponeAdapter != null) {
                    // The label becomes the postpone code. RingAnimationListener acts only on the
                    // labels 5M, 1H, 4H and 24H, so any other label reschedules nothing there.
                    activity.message = activity.items[selectedPosition].label
                    activity.postponeAdapter.notifyDataSetChanged()
                }
            }
            1 -> {
                val activity = target as AfterRingActivity
                val location = value as Location?
                try {
                    // A null location does nothing, and any exception thrown by loadWeather is
                    // dropped.
                    location?.let {
                        activity.loadWeather(it.latitude, it.longitude)
                    }
                } catch (e: Exception) {
                }
            }
            2 -> {
                val country = value as CountryTable?
                val activity = target as CountryDetailsActivity
                // This toggles the value. 1 becomes 2, and anything else, including a null row,
                // becomes 1. The view model and the shared AppUtils.selectedCountry are both updated so
                // they agree, and a null AppUtils.selectedCountry throws.
                if (country != null && country.isFavourite == 1) {
                    // The row updated, and the object changed, are those of
                    // AppUtils.selectedCountry, not of the emitted country. The emitted row only
                    // decides which value is written.
                    activity.countryViewModel.updateFavourite(2, AppUtils.selectedCountry!!.id)
                    AppUtils.selectedCountry!!.isFavourite = 2
                } else {
                    activity.countryViewModel.updateFavourite(1, AppUtils.selectedCountry!!.id)
                    AppUtils.selectedCountry!!.isFavourite = 1
                }
            }
            3 -> {
                val cityList = value as ArrayList<CountryTable>
                val activity = target as MostFavoriteActivity
                @Suppress("UNCHECKED_CAST")
                activity.cityList = cityList as ArrayList<Any>
                activity.countryList.addAll(cityList)
                // The adapter is given cityList, which holds only the latest emission.
                activity.mSearchCityAdapter.updateList(activity.cityList)
                Log.d("jdoe", "readExcelFileFromAssets: " + cityList.size)
            }
            4 -> {
                val date = value as String
                val activity = target as AddReminderActivity
                activity.binding.dateText.text = date
                // The shown text and dateText (read when the reminder is saved) hold the same string.
                activity.dateText = date
            }
            5 -> {
                val item = value as ReminderClick
                val activity = target as ReminderActivity
                // Each click type leads to its own screen or dialog: a delete confirmation, the
                // add screen in edit mode, or the preview screen.
                when (item) {
                    is DeleteClick -> {
                        val binding = RatingItemBinding.inflateRow(activity.layoutInflater)
                        // The two-button layout is shared; this dialog names what it asks.
                        binding.messageText.setText(R.string.reminder_delete_message)
                        (binding.firstView as TextView).text = item.reminderModel.heading
                        binding.deleteButton.setText(R.string.reminder_delete)
                        val alertDialogBuilder =
                            AlertDialog.Builder(activity, R.style.CustomRoundedDialog)
                        alertDialogBuilder.setView(binding.rootLayout)
                        val dialog = alertDialogBuilder.create()
                        // The delete button's listener gets the activity, the reminder and this
                        // dialog, while the cancel button's listener gets only the dialog.
                        val deleteReminder = ActionClickListener(activity, item.reminderModel, dialog, 5)
                        binding.deleteButton.setOnClickListener(deleteReminder)
                        binding.cancelButton.setOnClickListener(DialogDismissListener(dialog, 3))
                        // Text and button colours follow the dark-mode preference: white text with
                        // the dark button background, black text with the bordered one.
                        if (AppPrefs.isDarkMode()) {
                            binding.messageText.setTextColor(
                                ContextCompat.getColor(
                                    activity.currentActivity(),
                                    R.color.white
                                )
                            )
                            binding.cancelButton.setTextColor(
                                ContextCompat.getColor(
                                    activity.currentActivity(),
                                    R.color.white
                                )
                            )
                            binding.buttonLayout.setBackgroundResource(R.drawable.bg_button_dark_theme_button)
                        } else {
                            binding.messageText.setTextColor(
                                ContextCompat.getColor(
                                    activity.currentActivity(),
                                    R.color.black
                                )
                            )
                            binding.cancelButton.setTextColor(
                                ContextCompat.getColor(
                                    activity.currentActivity(),
                                    R.color.black
                                )
                            )
                            binding.buttonLayout.setBackgroundResource(R.drawable.custom_button_with_broder)
                        }
                        // The dialog is shown only after its listeners and colours are set.
                        dialog.show()
                    }
                    is EditClick -> {
                        // The reminder is handed over through AppUtils rather than the intent.
                        // Only the type extra "old" travels with the intent.
                        AppUtils.selectedReminder = item.reminderModel
                        val intent = Intent(
                            activity.currentActivity(),
                            AddReminderActivity::class.java
                        )
                        intent.putExtra("type", "old")
                        activity.startActivity(intent)
                    }
                    is PreviewClick -> {
                        val intent =
                            Intent(activity.currentActivity(), ReminderPreviewActivity::class.java)
                        // The preview screen receives only the reminder id, not the model.
                        intent.putExtra("reminderId", item.reminderId)
                        activity.startActivity(intent)
                    }
                }
            }
            6 -> {
                val data = value as AppUpdateInfo?
                val activity = target as SplashClockActivity
                // Start the immediate update flow when an update is available, otherwise continue
                if (data != null && data.a == 2) {
                    if (data.a(AppUpdateOptions(1, false)) != null) {
                        try {
                            // If appUpdateManager or the launcher is null, or h is already true,
                            // neither the update flow nor goToNextScreen runs.
                            if (activity.appUpdateManager != null) {
                                val launcher = activity.updateResultLauncher
                                val options = AppUpdateOptions(1, false)
                                if (launcher != null && data.a(options) != null && !data.h) {
                                    // h is set before launching, so a second callback with the
                                    // same info does not start the flow twice.
                                    data.h = true
                                    val intentSender =
                                        data.a(options)!!.intentSender
                                    // setFlags(0, 0) uses an empty mask, so no fill-in flags are
                                    // changed.
                                    launcher.launch(
                                        androidx.activity.result.IntentSenderRequest.Builder(intentSender)
                                            .setFillInIntent(null as Intent?)
                                            .setFlags(0, 0)
                                            .build()
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            activity.goToNextScreen()
                        }
                    } else {
                        activity.goToNextScreen()
                    }
                } else {
                    activity.goToNextScreen()
                }
                // This runs on every path above, including after goToNextScreen. It passes the
                // activity's install state listener to manager.b.a while holding the manager's
                // lock.
                val manager = activity.appUpdateManager
                if (manager != null) {
                    val installListener = activity.installStateListener
                    synchronized(manager) { manager.b.a(installListener) }
                }
            }
            7 -> {
                val text = value as String
                (target as TextView).text = text
            }
            8 -> {
                // The cast only checks that an IOException was passed; the exception is not
                // otherwise used.
                value as IOException
                (target as cache.DiskLruCache).w = true
            }
            9 -> {
                val activity = target as WeatherActivity
                val location = value as Location?
                if (location != null) {
                    try {
                        // The address lookup and the weather fetch share one try, so an exception
                        // from the lookup also skips fetchWeather.
                        val address =
                                activity.getAddressFromLocation(location.latitude, location.longitude)
                        // An empty address leaves the address text as it was, but the weather is
                        // still fetched.
                        if (address.isNotEmpty()) {
                            activity.binding.addressText.text =
                                    address
                        }
                        activity.fetchWeather(location.latitude, location.longitude)
                    } catch (e: Exception) {
                    }
                }
            }
            else -> {
                // Every index outside 0 to 9 reaches this branch. The response is cast but not
                // read.
                val response = value as LocationSettingsResponse
                val activity = target as ClockWeatherWidgetConfigureActivity
                // Either fine or coarse permission is enough. Without both, no updates are
                // requested. (The settings check already passed; checking again here looped.)
                if (ContextCompat.checkSelfPermission(
                        activity.currentActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        activity.currentActivity(),
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // Location updates are delivered on the main looper to the activity's
                    // mLocationCallback.
                    activity.mFusedLocationClient.requestLocationUpdates(
                        activity.mLocationRequest,
                        activity.mLocationCallback,
                        Looper.getMainLooper()
                    )
                }
            }
        }
    }


}
