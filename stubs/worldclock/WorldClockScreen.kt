// Stand-in for the world-clock screen as inputcontent/SessionCoordinator's selection role (which no job constructs) sees it: its activity and its interstitial shower, which ends by running the action.
package worldclock

import android.app.Activity

interface WorldClockScreen {
    fun interface AdsManager {
        fun showInterstitial(activity: Activity, settings: Any?, unit: Any?, action: Runnable)
    }

    fun adsManager(): AdsManager

    fun getScreenActivity(): Activity
}
