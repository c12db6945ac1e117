/*
 * Walks the first launch from the splash through the language and premium screens to the main
 * screen's home destination. Each screen's next started intent is used to build the next activity.
 * A second test checks that back on the home screen shows a bottom sheet instead of finishing the
 * activity.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat

import android.content.Intent
import android.content.pm.PackageInfo
import androidx.navigation.fragment.NavHostFragment
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.language.LanguageActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.premium.PremiumActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.splash.SplashClockActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherLeadsThroughLanguageAndPremiumToHome() {
        val app = RuntimeEnvironment.getApplication()
        // the device has a WebView, as the splash's check expects
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
        // setup() drives create, start and resume, so the splash has begun its work before the
        // loop starts.
        val splash = Robolectric.buildActivity(SplashClockActivity::class.java).setup().get()
        var next: Intent? = null
        // the splash works on a background dispatcher, then posts back to the main thread
        for (i in 0 until 50) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            next = shadowOf(splash).nextStartedActivity
            if (next != null) break
        }
        // next!! fails the test when no activity was started within those rounds.
        assertEquals(LanguageActivity::class.java.name, next!!.component!!.className)
        // apply on the language screen, then close on the premium screen
        val language = Robolectric.buildActivity(LanguageActivity::class.java, next).setup().get()
        language.binding.labelView.performClick()
        next = shadowOf(language).nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, next.component!!.className)
        val premium = Robolectric.buildActivity(PremiumActivity::class.java, next).setup().get()
        premium.binding.secondView.performClick()
        next = shadowOf(premium).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Two seconds of looper time let the posted start-up work run before the current
        // destination is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val host = main.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        assertEquals(R.id.homeFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun backOnHomeOpensTheExitSheet() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // The press goes through the dispatcher; isFinishing staying false shows that a callback
        // took it in place of the default finish.
        main.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet is BottomSheetDialog && sheet.isShowing)
        assertFalse(main.isFinishing)
    }
}
