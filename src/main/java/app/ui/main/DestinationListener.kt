/*
 * Reacts to each navigation change by adjusting the main activity's chrome: the ad bar, the
 * toolbar's visibility and title, the bottom bar, and the AppUtils timerRunning and
 * stopwatchRunning flags that MenuListener checks before opening premium or weather. Each call
 * runs exactly one when branch, matched on destination.id. Branches do not all touch every view,
 * so earlier state can carry over. For example, compass_menu never touches the bottom bar, so
 * after fullScreenDestination hid it, it stays hidden there. Any exception thrown inside the
 * branches is swallowed.
 */
package app.ui.main

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.common.AppUtils
import app.extensions.hideView as hide
import app.extensions.showView as show
import app.ui.binding.RatingItemBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.MainActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R

/**
 * Sets the ad bar, toolbar, bottom bar and the AppUtils flags for each destination, chosen by
 * matching destination.id against menu ids.
 */
class DestinationListener(
    private val navBinding: RatingItemBinding,
    private val activity: MainActivity
) : NavController.OnDestinationChangedListener {
    /**
     * Log tag used by the destination log below.
     */
    private val TAG: String = "jordan"
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Logs every destination change with its id and label.
        Log.d(TAG, "onCreate: addOnDestinationChangedListener1  ${destination.id} ${destination.label}")
        // The catch below ignores failures, such as a cast of toolbar or barView that does not
        // match. Steps run before the failure stay applied and later ones are skipped.
        try {
            when (destination.id) {
                // Clears both running flags, shows ads and shows the toolbar with the compass
                // title. The bottom bar keeps whatever visibility it had.
                R.id.compass_menu -> {
                    AppUtils.timerRunning = false
                    AppUtils.stopwatchRunning = false

                    activity.mBinding.adsView.show()
                    (activity.mBinding.toolbar as MaterialToolbar).visibility = View.VISIBLE
                    (activity.mBinding.toolbar as MaterialToolbar).title = activity.getString(R.string.compass_label)

                }

                // Besides the else branch, this is the only branch that explicitly shows the
                // bottom bar.
                R.id.clock_menu -> {
                    activity.mBinding.adsView.show()
                    AppUtils.timerRunning = false
                    AppUtils.stopwatchRunning = false
                    (navBinding.barView as BottomNavigationView).visibility = View.VISIBLE
                    (activity.mBinding.toolbar as MaterialToolbar).visibility = View.VISIBLE
                    (activity.mBinding.toolbar as MaterialToolbar).title = activity.getString(R.string.world_clock)
                }

                // Shows ads and the toolbar, clears both flags, and takes the toolbar title from
                // R.string.alarm_label. The bottom bar is left unchanged.
                R.id.timer_menu -> {
                    activity.mBinding.adsView.show()
                    (activity.mBinding.toolbar as MaterialToolbar).visibility = View.VISIBLE
                    AppUtils.timerRunning = false
                    AppUtils.stopwatchRunning = false
                    (activity.mBinding.toolbar as MaterialToolbar).title = activity.getString(R.string.alarm_label)
                }

                // This is the only branch that hides the ad bar. Leaving alarm_menu for compass,
                // clock or timer shows it again.
                R.id.alarm_menu -> {
                    activity.mBinding.adsView.hide()
                    AppUtils.timerRunning = false
                    AppUtils.stopwatchRunning = false
                    (activity.mBinding.toolbar as MaterialToolbar).visibility = View.VISIBLE
                    (activity.mBinding.toolbar as MaterialToolbar).title = activity.getString(R.string.weather_label)
                }

                // full-screen destination: no bottom bar and no toolbar
                R.id.fullScreenDestination -> {
                    (navBinding.barView as BottomNavigationView).visibility = View.GONE
                    // Ads stay visible even though the toolbar and bottom bar are hidden. The
                    // running flags are left untouched.
                    activity.mBinding.adsView.show()
                    (activity.mBinding.toolbar as MaterialToolbar).visibility = View.GONE
                }

                else -> {
                    // Only stopwatchRunning is cleared here; timerRunning keeps its current
                    // value.
                    AppUtils.stopwatchRunning = false

                    (activity.mBinding.toolbar as MaterialToolbar).title = activity.getString(R.string.world_clock)
                    (navBinding.barView as BottomNavigationView).visibility = View.VISIBLE
                    (activity.mBinding.toolbar as MaterialToolbar).visibility = View.VISIBLE

                }
            }
        }
        catch (e: Exception)
        {
        }

    }
}
