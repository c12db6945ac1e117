/*
 * Drives the settings, language, premium, privacy and feedback screens under Robolectric and
 * checks what each tap stores in AppPrefs, which activity it starts and what toast or dialog it
 * shows. Activities come up through start, which runs the whole launch lifecycle and then drains
 * the main looper. next takes the intent a screen started, checks its target class and starts that
 * activity with the same intent, so follow-on screens see the extras they were sent. online sets
 * the shadowed network capabilities, and freshInstall resets preferences, the location flag and
 * the app locales before and after every test, so no state passes from one test to another.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.RecyclerView
import alarm.util.AlarmUtils
import app.common.AppUtils
import app.prefs.AppPrefs
import com.android.billingclient.api.BillingClient
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AddAlarmActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.feedback.FeedbackActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.language.LanguageActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.premium.PremiumActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.privacy.PrivacyPolicyActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.settings.AlarmSoundActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.settings.SettingsActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.settings.WorldTourActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * The fixed qualifiers give every run the same 360x640dp xhdpi screen, so lists and grids lay out
 * to the same sizes; native graphics mode makes views measure and draw for real.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingsScreensTest {

    /** The app keeps its preferences and paid flag in statics that outlive a test: each test starts as a fresh install. */
    @Before @After
    fun freshInstall() {
        // commit writes synchronously, so the cleared store is in place before the next activity
        // reads it.
        AppPrefs.prefs.edit().clear().commit()
        AppUtils.locationGranted = false
        // The language test sets "fr" and "de"; without this reset, later tests would start in
        // that locale.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    /**
     * Advances the main looper's clock by one second and runs every task due by then, so work
     * posted from onCreate, onResume or a click has finished before the asserts.
     */
    private fun idle() = ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

    /** The host's network: the active network has internet access, or not. */
    private fun online(on: Boolean) {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // A new capabilities object has no capabilities; only online(true) adds INTERNET, so
        // online(false) leaves it empty.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (on) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The capabilities are registered for the current active network, which is the network the
        // code under test reads them for.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T {
        // A null intent lets Robolectric build a default one for the class; setup runs create,
        // start, resume and makes the window visible.
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        return activity
    }

    /** The activity the given one started last, brought up as Android would. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // Reading the started intent consumes it, so a later call does not return it again; if
        // nothing was started, the intent is null and the test fails here.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return start(type, intent)
    }

    @Test
    fun settingsRowsDoWhatTheyName() {
        // One SettingsActivity serves every row below; the back row comes last, because it
        // finishes the screen.
        val settings = start(SettingsActivity::class.java)
        // 24-hour format: saved, and the add-alarm screen's picker follows it
        settings.findViewById<View>(R.id.settings_398).performClick()
        assertTrue(AppPrefs.prefs.getBoolean("TimeFormate", false))
        // The add-alarm screen is started only after the preference is saved, so the picker's
        // 24-hour mode checked below shows that it reads the saved value.
        val addAlarm = start(AddAlarmActivity::class.java, Intent().putExtra("type", "new").putExtra("id", "0"))
        assertTrue(addAlarm.binding.timePicker.is24HourView)
        // tick sound on, then off again
        val tick = settings.findViewById<View>(R.id.settings_399)
        tick.performClick()
        assertTrue(AppPrefs.prefs.getBoolean("isTickSound", false))
        tick.performClick()
        // The default of true makes this pass only if false was actually written, not merely if
        // the key is absent.
        assertFalse(AppPrefs.prefs.getBoolean("isTickSound", true))
        // share: the send chooser with the store link
        settings.findViewById<View>(R.id.settings_162).performClick()
        // The chooser is a system activity, so it is read directly rather than started through
        // next; the real send intent travels inside EXTRA_INTENT.
        val chooser = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text ends with "id=" followed by the running package name, which makes it a
        // link to this app.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=" + settings.packageName))
        // rate: the rating dialog; its action closes it
        settings.findViewById<View>(R.id.settings_19e).performClick()
        // The dialog is looked up only after the looper has run, so any work posted by the click
        // has already shown it.
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<View>(R.id.ratingBar) is RatingBar)
        dialog.findViewById<View>(R.id.rateAction).performClick()
        assertFalse(dialog.isShowing)
        // alarm sound: the device's default alarm sound is listed; a tap stores it
        settings.findViewById<View>(R.id.settings_2d6).performClick()
        val sounds = next(settings, AlarmSoundActivity::class.java)
        // The sound screen uses a bare ListView as its content view, which makes it child 0 of
        // android.R.id.content.
        val list = sounds.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        assertEquals("Default alarm sound", list.adapter.getItem(0))
        // performItemClick calls the list's item-click listener for position 0 without any touch
        // events.
        list.performItemClick(list.getChildAt(0), 0, 0)
        assertEquals(android.provider.Settings.System.DEFAULT_ALARM_ALERT_URI.toString(), AppPrefs.prefs.getString("alarmSound", null))
        // world tour: every time zone with its time
        settings.findViewById<View>(R.id.settings_2e8).performClick()
        val tour = next(settings, WorldTourActivity::class.java)
        val zones = tour.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        // Only a lower bound is checked, so the test does not depend on the exact number of zones
        // listed.
        assertTrue(zones.adapter.count > 100)
        // back closes the screen
        settings.findViewById<View>(R.id.settings_88).performClick()
        // finish() sets isFinishing; the activity is not destroyed, because its controller is not
        // driven any further.
        assertTrue(settings.isFinishing)
    }

    @Test
    fun languageIsSavedAndAppliedFromTheSplashAndFromElsewhere() {
        // With fromSplash set, apply ends at the premium screen rather than going back.
        val fromSplash = start(LanguageActivity::class.java, Intent().putExtra("fromSplash", true))
        val grid = fromSplash.binding.thirdView
        val languages = AlarmUtils.getLanguages()
        // The grid shows exactly AlarmUtils.getLanguages(), so an index in that list is also an
        // adapter position in pick.
        assertEquals(languages.size, grid.adapter!!.itemCount)
        // More than 8 laid-out children shows that the grid got a real size.
        assertTrue(grid.childCount > 8)
        fun pick(activity: LanguageActivity, name: String) {
            val list = activity.binding.thirdView
            val at = languages.indexOfFirst { it.name == name }
            // scrollToPosition only requests the scroll. The exact measure and the layout at the
            // current bounds run the layout pass at once, so a holder exists for the position. If
            // the name is missing, indexOfFirst gives -1, the holder is null and the !! throws.
            list.scrollToPosition(at)
            list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
            list.layout(list.left, list.top, list.right, list.bottom)
            list.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        }
        // the last language of the list is there too
        pick(fromSplash, languages.last().name)
        pick(fromSplash, "French")
        fromSplash.binding.labelView.performClick()
        assertEquals("French", AppPrefs.prefs.getString("Settings1", null))
        // The applied locales' language tag is "fr", so the whole app switches to French, not only
        // the stored name.
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        val premium = shadowOf(fromSplash).nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, premium.component!!.className)
        assertTrue(premium.getBooleanExtra("fromSplash", false))
        // elsewhere: back leaves without saving; apply saves and goes back
        val again = start(LanguageActivity::class.java)
        pick(again, "German")
        // barView leaves without saving, so the stored language is still French.
        again.binding.barView.performClick()
        assertTrue(again.isFinishing)
        assertEquals("French", AppPrefs.prefs.getString("Settings1", null))
        val third = start(LanguageActivity::class.java)
        pick(third, "German")
        third.binding.labelView.performClick()
        idle()
        assertEquals("German", AppPrefs.prefs.getString("Settings1", null))
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertTrue(third.isFinishing)
        // Apply from outside the splash only finishes; it starts no other screen.
        assertNull(shadowOf(third).nextStartedActivity)
    }

    @Test
    fun premiumShowsThePriceAndAPurchaseEndsUnpaid() {
        // The screen starts online, so any connectivity check made while it opens sees internet
        // access.
        online(true)
        val premium = start(PremiumActivity::class.java, Intent().putExtra("fromSplash", true))
        // the price billing gives (the stand-in store knows none)
        assertEquals("—", premium.binding.labelView.text.toString())
        // offline: the code's own message
        online(false)
        premium.binding.firstView.performClick()
        assertEquals("Internet not available", ShadowToast.getTextOfLatestToast())
        online(true)
        // online: the purchase flow runs and ends unpaid; the screen stays
        premium.binding.firstView.performClick()
        idle()
        // The purchase flow reports no owned product, so the paid flag stays false and the screen
        // neither finishes nor starts anything.
        assertFalse(AppPrefs.isPaid())
        assertFalse(premium.isFinishing)
        assertNull(shadowOf(premium).nextStartedActivity)
        // close goes on to the main screen
        premium.binding.secondView.performClick()
        // Closing both finishes the screen and starts MainActivity.
        assertTrue(premium.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(premium).nextStartedActivity.component!!.className)
    }

    @Test
    fun paidHidesTheAdsUnpaidKeepsThem() {
        online(true)
        // The controller is kept so that the same activity can later be paused and resumed.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val main = controller.get()
        assertFalse(AppPrefs.isPaid())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.adsView).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.drawerAction).visibility)
        try {
            // Listing the package name in ownedForTests makes the next billing check report it as
            // owned.
            BillingClient.ownedForTests = listOf("com.obmetra.clock.smart.alarm.timer.stopwatch.tat")
            // Pause and resume, not a new activity, so this checks that resume re-reads the paid
            // state and hides the ad views in place.
            controller.pause().resume()
            idle()
            assertTrue(AppPrefs.isPaid())
            assertEquals(View.GONE, main.findViewById<View>(R.id.adsView).visibility)
            assertEquals(View.GONE, main.findViewById<View>(R.id.drawerAction).visibility)
        } finally {
            // ownedForTests is static, and freshInstall does not clear it, so it is reset here
            // even when an assertion fails.
            BillingClient.ownedForTests = emptyList()
        }
    }

    @Test
    fun privacyShowsItsTextAndFeedbackSendsTheEmail() {
        val settings = start(SettingsActivity::class.java)
        settings.findViewById<View>(R.id.settings_351).performClick()
        val privacy = next(settings, PrivacyPolicyActivity::class.java)
        // Only checks that some text is shown, so the check does not depend on the policy's
        // wording.
        assertTrue(privacy.findViewById<TextView>(R.id.privacy_3c9).text.isNotBlank())

        settings.findViewById<View>(R.id.settings_1c6).performClick()
        val feedback = next(settings, FeedbackActivity::class.java)
        val submit = feedback.findViewById<View>(R.id.idSubmitBtn)
        // nothing chosen: the code's message
        submit.performClick()
        assertEquals(feedback.getString(R.string.feedback_select_reason), ShadowToast.getTextOfLatestToast())
        feedback.findViewById<CheckBox>(R.id.idReasonCheck1).performClick()
        feedback.findViewById<CheckBox>(R.id.idReasonCheck3).performClick()
        // "other" chosen with nothing typed: the code's message
        feedback.findViewById<CheckBox>(R.id.idReasonCheck5).performClick()
        submit.performClick()
        assertEquals(feedback.getString(R.string.other_issue_tv), ShadowToast.getTextOfLatestToast())
        feedback.findViewById<EditText>(R.id.otherIssueInput).setText("Alarm too quiet")
        submit.performClick()
        val chooser = shadowOf(feedback).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // schemeSpecificPart is everything after the mailto scheme, decoded, so the subject and
        // body text can be searched directly.
        val body = mail.data!!.schemeSpecificPart
        // The subject is "Feedback: " plus the app name, followed by a space and a newline.
        assertTrue(body.contains("subject=Feedback: " + feedback.getString(R.string.app_name) + " \n"))
        // Each ticked box adds its topic string to the mail, here the first and the third.
        assertTrue(body.contains(feedback.getString(R.string.feedback_topic_1)))
        assertTrue(body.contains(feedback.getString(R.string.feedback_topic_3)))
        assertTrue(body.contains("Alarm too quiet"))
        // Sending the mail also finishes the feedback screen.
        assertTrue(feedback.isFinishing)
    }
}
