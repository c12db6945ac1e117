package com.obmetra.clock.smart.alarm.timer.stopwatch.tat

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import app.alarm.AlarmScheduler
import app.common.AppUtils
import app.prefs.AppPrefs
import com.android.billingclient.api.BillingClient
import com.google.firebase.messaging.FirebaseMessaging
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.home.HomeFragment
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.splash.SplashClockActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.widgets.ClockWeatherWidgetConfigureActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.Calendar
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NotificationsAdsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)
    private fun Notification.title() = extras.getCharSequence(Notification.EXTRA_TITLE).toString()
    private fun Notification.text() = extras.getCharSequence(Notification.EXTRA_TEXT).toString()

    /** The host's part of a device that is online (and lets the app post notifications). */
    private fun online() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** The "loading ad" dialog is up. */
    private fun loadingAd() = ShadowDialog.getShownDialogs().any { dialog ->
        dialog.isShowing && texts(dialog.window!!.decorView).contains(app.getString(R.string.ad_loading_message))
    }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A fresh process as Android starts one: the library state that earlier tests left behind is gone, and the
     * manifest's startup provider is created (Robolectric creates no provider), so the process lifecycle follows the screens.
     */
    @Before
    fun freshProcess() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        for ((field, value) in listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true)) {
            ProcessLifecycleOwner::class.java.getDeclaredField(field).apply { isAccessible = true }.set(ProcessLifecycleOwner.get(), value)
        }
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
    }

    @After
    fun ownNothing() {
        BillingClient.ownedForTests = emptyList()
        AppUtils.locationGranted = false // the process-wide paid flag
    }

    @Test
    fun dailyNotificationPostsItsSlotAndTheNextIsScheduled() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(2000)
        val alarmManager = app.getSystemService(AlarmManager::class.java)
        val first = shadowOf(alarmManager).peekNextScheduledAlarm()!!
        // the first slot after now (the JVM's clock), with that slot's title and message
        val now = System.currentTimeMillis()
        val starts = (0..1).flatMap { day -> AlarmScheduler.alarmTimes.map { time ->
            Calendar.getInstance().apply {
                add(Calendar.DAY_OF_MONTH, day)
                set(Calendar.HOUR_OF_DAY, time.first as Int); set(Calendar.MINUTE, time.second as Int)
                set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }.timeInMillis } }
        val index = starts.indexOf(starts.first { it > now }) % AlarmScheduler.alarmTimes.size
        assertEquals(starts.first { it > now }, first.triggerAtTime)
        // delivered while the main screen is open: nothing posted, the slot is armed again
        shadowOf(alarmManager).fireAlarm(first)
        idle(500)
        assertTrue(notifications.isEmpty())
        val slot = shadowOf(alarmManager).peekNextScheduledAlarm()!!
        assertEquals(first.triggerAtTime, slot.triggerAtTime)
        // the app goes to the background (the process lifecycle says so after its delay), the slot's alarm fires
        main.pause().stop()
        idle(1000)
        shadowOf(alarmManager).fireAlarm(slot)
        idle(500)
        val posted = notifications.single()
        assertEquals(AlarmScheduler.alarmTitles[index], posted.title())
        assertEquals(AlarmScheduler.alarmMessages[index], posted.text())
        // swiping it away schedules the next slot
        assertNull(shadowOf(alarmManager).peekNextScheduledAlarm())
        posted.deleteIntent.send()
        idle(500)
        val next = shadowOf(alarmManager).peekNextScheduledAlarm()!!
        assertEquals(AlarmScheduler.alarmTitles[index], shadowOf(next.operation).savedIntent.getStringExtra("title"))
        // a second delivery posts again under the same id; its tap opens the app
        shadowOf(alarmManager).fireAlarm(next)
        idle(500)
        val again = notifications.single()
        again.contentIntent.send()
        idle(500)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getBooleanExtra("isDismissNotification", false))
    }

    @Test
    fun pushMessagesPostTheirNotification() {
        // the topics were subscribed when the app started
        assertTrue(FirebaseMessaging.getInstance().subscribedTopics().containsAll(listOf(app.packageName, "SimpleApplicationTech")))
        fun deliver(intent: Intent) {
            Robolectric.buildService(MyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
            idle(1000)
        }
        fun message(title: String, body: String) = Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("gcm.notification.e", "1").putExtra("gcm.notification.title", title).putExtra("gcm.notification.body", body)
        deliver(message("Frost tonight", "Set an alarm for the morning"))
        deliver(message("New clocks", "Three wallpapers were added"))
        // a data-only message and a new token take the service's own path: nothing is shown
        deliver(Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("city", "Oslo"))
        deliver(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-2"))
        assertEquals(listOf("Frost tonight" to "Set an alarm for the morning", "New clocks" to "Three wallpapers were added"),
            notifications.map { it.title() to it.text() }.sortedBy { it.first })
        notifications.first().contentIntent.send()
        idle(100)
        assertEquals(SplashClockActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun adPathsEndInTheUsersAction() {
        online()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(3000)
        assertTrue(main.consentManager.consentInformation.canRequestAds())
        val home = main.supportFragmentManager.fragments.first().childFragmentManager.fragments.first() as HomeFragment
        // what the start asked for (permission screens) is left to the system
        generateSequence { shadowOf(main).nextStartedActivity }.count()
        // the weather card's details: the click waits on the ad load it started, then its screen comes
        home.mWeatherBinding.actionButton.performClick()
        assertTrue(loadingAd())
        assertNull(shadowOf(main).peekNextStartedActivity())
        idle(2000)
        assertFalse(loadingAd())
        assertEquals(ClockWeatherWidgetConfigureActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // no ad was served: the banner slot stays empty
        assertEquals(0, (main.mBinding.firstView as ViewGroup).childCount)
        assertNull(main.interstitialController.interstitialAd)
    }

    @Test
    fun paidUserGetsNoAdLoad() {
        BillingClient.ownedForTests = listOf(app.packageName)
        online()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(3000)
        assertTrue(AppPrefs.isPaid())
        val home = main.supportFragmentManager.fragments.first().childFragmentManager.fragments.first() as HomeFragment
        home.mWeatherBinding.actionButton.performClick()
        assertFalse(loadingAd())
        assertTrue(main.interstitialController.adRequested)
        assertEquals(ClockWeatherWidgetConfigureActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
