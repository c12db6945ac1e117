/*
 * Serves three roles for the main activity. Bottom-navigation selection navigates to the matching
 * destination. Toolbar item clicks open premium, a weather interstitial or a rating dialog.
 * Activity results are read according to the constructor's kind. The premium and weather actions
 * are gated on the AppUtils stopwatchRunning and timerRunning flags, which DestinationListener
 * clears as destinations change.
 */
package app.ui.main

import androidx.core.content.ContextCompat
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.MenuItem
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ads.AdPlacement
import adunits.AdUnitIds
import app.alarm.AlarmScheduler
import app.clicks.MultiActionClickListener
import app.common.AppUtils
import app.prefs.AppPrefs
import app.ui.binding.RatingItemBinding
import alarm.listeners.DialogDismissListener
import com.google.android.material.appbar.MaterialToolbar
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.MainActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.premium.PremiumActivity
import androidx.core.app.NotificationManagerCompat
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import com.google.android.material.navigation.NavigationBarView

/**
 * kind fixes how onActivityResult reads its result: 2 expects a Boolean, any other value expects
 * an ActivityResult.
 */
class MenuListener(private val activity: MainActivity, private val kind: Int) :
    NavigationBarView.OnItemSelectedListener,
    Toolbar.OnMenuItemClickListener,
    ActivityResultCallback<Any> {
    /**
     * Each destination id equals the menu item id. If navController is null, nothing navigates but
     * true is still returned. Every branch, including else, returns true, so any item is accepted
     * as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Matches either the resource id or the literal 1. For example, itemId 3 or
            // R.id.alarm_menu both navigate to alarm_menu.
            R.id.compass_menu, 1 -> {
                activity.navController?.navigate(R.id.compass_menu, null)
                return true
            }

            R.id.timer_menu, 2 -> {
                activity.navController?.navigate(R.id.timer_menu, null)
                return true
            }

            R.id.alarm_menu, 3 -> {
                activity.navController?.navigate(R.id.alarm_menu, null)
                return true
            }

            R.id.clock_menu, 4 -> {
                activity.navController?.navigate(R.id.clock_menu, null)
                return true
            }

            else -> {
                return true
            }
        }
    }

    /**
     * The result is cast according to kind without a check. A result of the other type throws
     * ClassCastException, which is not caught here.
     */
    override fun onActivityResult(result: Any) {
        when (kind) {
            // permission request result
            2 -> {
                // A false result calls createPermissionDialog. A true result cancels notification
                // 1 (null tag) and schedules the next alarm.
                val success = result as Boolean
                if (!success) {
                    activity.createPermissionDialog()
                } else {
                    NotificationManagerCompat.from(activity.context).cancel(null, 1)
                    AlarmScheduler.scheduleNextAlarm(activity.context)
                }
            }

            else -> {
                // The reminder-states item is hidden only when resultCode is RESULT_OK, data is
                // non-null and isPurchased is true. Any other result leaves the menu as it was.
                val r = result as ActivityResult
                if (r.resultCode == Activity.RESULT_OK) {
                    val intent = r.data
                    if (intent != null && intent.getBooleanExtra("isPurchased", false)) {
                        (activity.mBinding.toolbar as MaterialToolbar).menu.findItem(R.id.action_reminder_states).isVisible = false
                    }
                }
            }
        }

    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.action_reminder_states -> {
                // stopwatchRunning is checked before timerRunning, so it decides the toast when
                // both are set; the premium screen opens only when both are false.
                if (!AppUtils.stopwatchRunning && !AppUtils.timerRunning) {
                    activity.premiumLauncher.launch(Intent(activity, PremiumActivity::class.java))
                    // Set only after the premium screen has been launched, so the toast paths
                    // never set it.
                    AppUtils.premiumClicked.value = true
                } else if (AppUtils.stopwatchRunning) {
                    AppUtils.showToast(activity, "Stop Watch Running!")
                } else {
                    AppUtils.showToast(activity, "Timer is Running!")
                }
            }

            R.id.action_weather -> {
                if (!AppUtils.stopwatchRunning && !AppUtils.timerRunning) {
                    // Gated by the same flag check as premium. The interstitial is shown with an
                    // InterstitialCallback of kind 8.
                    activity.interstitialController.showAd(
                        activity.context,
                        AdPlacement.WEATHER,
                        AdUnitIds.interWeather,
                        InterstitialCallback(activity, 8)
                    )
                } else if (AppUtils.stopwatchRunning) {
                    AppUtils.showToast(activity, "Stop Watch Running!")
                } else {
                    AppUtils.showToast(activity, "Timer is Running!")
                }
            }

            // Builds a rating dialog from an inflated row layout.
            R.id.action_intro -> {
                val binding = RatingItemBinding.inflateRow(activity.getLayoutInflater())
                val builder = AlertDialog.Builder(activity, R.style.MyRoundedDialog)
                builder.setView(binding.rootView as ConstraintLayout)
                // The dialog is created before the listeners are wired because both click
                // listeners need a reference to it.
                val dialog = builder.create()
                (binding.thirdView as TextView).setOnClickListener(MultiActionClickListener(15, activity, dialog))
                val dismissListener = DialogDismissListener(dialog, 4)
                val rateButton = binding.barView as TextView
                rateButton.setOnClickListener(dismissListener)
                // Dark mode gives white text on the gradient background. Otherwise the text is
                // black on the light rounded card. The label and the rate button always get the
                // same color.
                val mode = AppPrefs.isDarkMode
                val background = binding.secondView as ConstraintLayout
                val label = binding.labelView as TextView
                if (mode) {
                    val titleColor = ContextCompat.getColor(activity, R.color.white)
                    label.setTextColor(titleColor)
                    rateButton.setTextColor(titleColor)
                    background.setBackgroundResource(R.drawable.shape_gradient_btn_background)
                } else {
                    val titleColor = ContextCompat.getColor(activity, R.color.black)
                    label.setTextColor(titleColor)
                    rateButton.setTextColor(titleColor)
                    background.setBackgroundResource(R.drawable.shape_rounded_card_light)
                }
                // Shown only after all styling has been applied.
                dialog.show()
            }

            else -> {
                // Unknown items return false so that other handlers can take them. Every handled
                // item falls through to the final return true.
                return false
            }
        }
        return true

    }
}
