/*
 * Dispatches one click to an action chosen by kind, with first and second as the two objects that
 * action needs. The actions cover item clicks in list adapters, themed popup menus for list rows,
 * alarms and reminders, interstitial ads shown before adding an alarm or a country, and feedback
 * submission. Other kinds are dialog buttons that open settings or the store page, recheck state,
 * or finish the activity. Kinds that read a holder position do so at click time and ignore -1. No
 * state is kept between clicks.
 */
package app.clicks

import adunits.AdUnitIds
import adapters.CountryAdapter
import adapters.CountryDetailsAdapter
import adapters.CountryViewHolder
import app.clock.ui.ThemeAdapter as DateTimeAdapter
import adapters.ListMenuClickListener
import adapters.MenuItemClickListener
import adapters.TimeZoneAdapter
import adapters.TimeZoneViewHolder
import app.clock.ui.ItemListAdapter as TypeListAdapter
import app.clock.ui.ReminderViewHolder as TypeViewHolder
import ads.AdPlacement
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.ContextThemeWrapper
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TableRow
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import databinding.ActivityFeedbackBinding
import app.ui.binding.HomeScreenBinding as ScreenBinding
import app.clock.DigitalClockModel
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.MainActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AddAlarmActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AllAlarmFragment
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.feedback.FeedbackActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.home.HomeFragment
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.AddReminderActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.searchClock.SearchWorldClockFragment
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.settings.SettingsActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.widgets.ClockWeatherWidgetConfigureActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_reminder_manager.ReminderRingActivity
import android.app.Dialog as BaseDialog
import dialogs.ExitDialog
import installation.DispatchRunnable
import functions.Callback1
import functions.Callback2
import models.CountryDetails
import model.Reminder
import app.prefs.AppPrefs
import android.view.ContextThemeWrapper as ThemedContextWrapper
import app.common.AppUtils
import app.common.DispatchRunnable as PendingAction

/**
 * Each kind casts first and second to its own pair of types, so a mismatched pair throws
 * ClassCastException on click. Any kind other than 0 to 15 reaches the last branch.
 */
class MultiActionClickListener(
    val kind: Int,
    val first: Any,
    val second: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> { // play the ring animation on the clicked view
                val activity = first as ReminderRingActivity
                // actionTaken is set before the animation starts, so it is already true when any
                // listener callback runs.
                activity.actionTaken = true
                val animation = AnimationUtils.loadAnimation(activity.context, R.anim.shake_animation).apply {
                    // Whatever follows the shake is left to RingAnimationListener with the
                    // reminder from second.
                    setAnimationListener(RingAnimationListener(activity, second as Reminder))
                }
                // The shake runs on the clicked view v, not on a view taken from the activity.
                v.startAnimation(animation)
            }
            1 -> { // country item click
                val holder = first as CountryViewHolder
                // The position is taken when the click happens. A value of -1 skips the click, and
                // a null item from getItem skips the callback.
                val pos = holder.position()
                if (pos != -1) {
                    val adapter = second as CountryAdapter
                    adapter.getItem(pos)?.let { country ->
                        adapter.onCountryClick.invoke(pos, country)
                    }
                }
            }
            2 -> { // time zone item click
                val holder = first as TimeZoneViewHolder
                val pos = holder.position()
                if (pos != -1) {
                    val adapter = second as TimeZoneAdapter
                    // This follows the same flow as kind 1, but clickListener is cast to Callback2
                    // on every click, so a listener of any other type throws here.
                    adapter.getItem(pos)?.let { country ->
                        (adapter.clickListener as Callback2).invoke(pos, country)
                    }
                }
            }
            3 -> { // popup menu for a list item
                val holder = first as TypeViewHolder
                val position = holder.position()
                if (position != -1) {
                    val anchorView = holder.itemView
                    // The popup theme follows the dark-mode preference at click time. The theme
                    // context comes from the holder's item view, while the menu is anchored at the
                    // clicked view v.
                    val popupMenu = if (AppPrefs.isDarkMode()) {
                        PopupMenu(ThemedContextWrapper(anchorView.context, R.style.PopupMenuDarkTheme), v)
                    } else {
                        PopupMenu(ThemedContextWrapper(anchorView.context, R.style.PopupMenuLightThemeV22), v)
                    }
                    popupMenu.menuInflater.inflate(R.menu.type_list_menu, popupMenu.menu)
                    // Mode 0 pairs the row position with the adapter. Kind 7 uses mode 1 with a
                    // fragment instead.
                    popupMenu.setOnMenuItemClickListener(MenuItemClickListener(position, 0, second as TypeListAdapter))
                    popupMenu.show()
                }
            }
            4 -> {
                val adapter = first as CountryDetailsAdapter
                (adapter.listener as Callback1).invoke((second as CountryDetails).item)
                // After the listener receives the clicked entry's item, the whole list is redrawn
                // rather than a single row.
                adapter.notifyDataSetChanged()
            }
            5 -> {
                val adapter = first as DateTimeAdapter
                val model = second as DigitalClockModel
                adapter.listener.onModelChanged(model)
            }
            6 -> { // show the interstitial before continuing
                val activity = first as AddAlarmActivity
                // Adding the alarm is deferred: PendingAction kind 4, holding the activity and the
                // string from second, is handed to showInterstitial together with the ad placement
                // and unit id.
                activity.interstitialController.showInterstitial(
                    activity.currentActivity,
                    AdPlacement.addAlarm,
                    AdUnitIds.interAlarm,
                    PendingAction(4, activity, second as String)
                )
            }
            7 -> { // popup menu for an alarm row
                val fragment = first as AllAlarmFragment
                val row = second as TableRow
                // The row's view id is what the menu listener receives, so each alarm row needs
                // its own id.
                val id = row.id
                // This branch always uses the light popup theme, unlike kinds 3 and 11, which
                // follow the dark-mode setting.
                val mainThemedContext = ThemedContextWrapper(fragment.requireContext(), R.style.PopupMenuLightThemeV22)
                val popupMenu = PopupMenu(mainThemedContext, v)
                popupMenu.menuInflater.inflate(R.menu.mainfragmentpopup, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener(MenuItemClickListener(id, 1, fragment))
                popupMenu.show()
            }
            8 -> { // FeedbackActivity
                val activity = first as FeedbackActivity
                // There are three outcomes: Other is chosen and has text, Other is not chosen but
                // reasons exist, or a toast asks for more input.
                if (activity.otherReasonSelected) {
                    val binding = second as ActivityFeedbackBinding
                    // Input that is blank after trimming counts as empty, so whitespace alone
                    // brings the toast. When text is present, the label and the untrimmed text are
                    // appended as two list entries.
                    if ((binding.otherIssueInput as EditText).text.toString().trim().isNotEmpty()) {
                        activity.arrayList.add("Other Issues: ")
                        activity.arrayList.add((binding.otherIssueInput as EditText).text.toString())
                        // Every entry, including the two just added, goes on its own line in
                        // selectedReasons. That builder is only appended to here, never reset.
                        for (reason in activity.arrayList) {
                            activity.selectedReasons.append(reason).append("\n")
                        }
                        activity.sendFeedbackEmail(activity.selectedReasons.toString())
                        activity.finish()
                    } else {
                        AppUtils.showToast(activity, "" + activity.getString(R.string.other_issue_tv))
                    }
                } else if (activity.arrayList.size > 0) {
                    for (reason in activity.arrayList) {
                        activity.selectedReasons.append(reason).append("\n")
                    }
                    activity.sendFeedbackEmail(activity.selectedReasons.toString())
                    activity.finish()
                } else {
                    AppUtils.showToast(activity, activity.getString(R.string.feedback_select_reason))
                }
            }
            9 -> { // open app settings from HomeFragment
                val fragment = first as HomeFragment
                // The settings screen is launched first, and the dialog is dismissed afterward.
                AppUtils.openAppSettings(fragment.fragmentContext)
                (second as AlertDialog).dismiss()
            }
            10 -> { // run the action, then dismiss the bar
                val bar: BaseTransientBottomBar<*> = first as Snackbar
                val listener = second as View.OnClickListener
                // The wrapped action runs with the same clicked view before the bar closes.
                listener.onClick(v)
                bar.dismiss()
            }
            11 -> { // AddReminderActivity menu
                val activity = first as AddReminderActivity
                val popupMenu = if (AppPrefs.isDarkMode()) {
                    PopupMenu(ContextThemeWrapper(activity.context, R.style.PopupMenuDarkTheme), v)
                } else {
                    PopupMenu(ContextThemeWrapper(activity.context, R.style.PopupMenuLightThemeV22), v)
                }
                popupMenu.menuInflater.inflate(R.menu.main_add_reminder_menu, popupMenu.menu)
                // ListMenuClickListener mode 1 receives the activity and the list from second.
                popupMenu.setOnMenuItemClickListener(ListMenuClickListener(1, activity, second as List<*>))
                popupMenu.show()
            }
            12 -> { // SearchWorldClockFragment add country click
                val fragment = first as SearchWorldClockFragment
                val binding = second as ScreenBinding
                // This uses the same interstitial pattern as kind 6. DispatchRunnable mode 6
                // carries the fragment, the binding and the clicked view.
                fragment.interstitialController.showInterstitial(
                    fragment.fragmentContext,
                    AdPlacement.addCountry,
                    AdUnitIds.interAddCountry,
                    DispatchRunnable(fragment, binding, v, 6)
                )
            }
            13 -> { // SettingsActivity: open the store page
                (first as BaseDialog).dismiss()
                // The dialog is dismissed before the intent is built, so it closes even when no
                // store handler exists.
                val context = second as SettingsActivity
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}"))
                try {
                    // A null from resolveActivity means no app handles the URL, so nothing opens.
                    // Any exception from startActivity is swallowed.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    }
                } catch (_: Exception) {
                }
            }
            14 -> { // dismiss the dialog and possibly finish
                val dialog = second as ExitDialog
                try {
                    if (dialog.isShowing) dialog.dismiss()
                } catch (_: Exception) {
                }
                // The dismissal is always attempted. The activity finishes only when
                // AppUtils.isPermissionGranted is false.
                if (!AppUtils.isPermissionGranted) {
                    (first as MainActivity).finish()
                }
            }
            15 -> { // MainActivity dialog
                val activity = first as MainActivity
                val dialog = second as AlertDialog
                // postValue delivers true to recheck observers later on the main thread, not
                // during this call.
                activity.liveChecks.recheck.postValue(true)
                dialog.dismiss()
            }
            else -> { // ClockWeatherWidgetConfigureActivity open settings
                val activity = first as ClockWeatherWidgetConfigureActivity
                val dialog = second as AlertDialog
                // This mirrors kind 9, but uses the widget configuration activity's context to
                // open settings.
                AppUtils.openAppSettings(activity.context)
                dialog.dismiss()
            }
        }
    }
}
