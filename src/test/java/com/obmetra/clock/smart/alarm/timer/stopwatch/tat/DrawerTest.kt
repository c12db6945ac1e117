package com.obmetra.clock.smart.alarm.timer.stopwatch.tat

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.common.AppUtils
import app.prefs.AppPrefs
import com.google.android.material.appbar.MaterialToolbar
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.servicess.StopwatchService
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.servicess.TimerService
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.theme_activity.ThemeActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.weather.WeatherActivity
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Lays a list out again at its size, as the next frame would after a scroll. */
private fun relayout(list: View) {
    list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
    list.layout(list.left, list.top, list.right, list.bottom)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrawerTest {

    /** The app keeps its preferences and paid flag in statics that outlive a test: each test starts as a fresh install. */
    @Before @After
    fun freshInstall() {
        AppPrefs.prefs.edit().clear().commit()
        AppUtils.locationGranted = false
    }

    @Test
    fun drawerRowsLeadWhereTheyName() {
        // the host's part of a bind: the timer and stopwatch pages get their service's binder
        val app = RuntimeEnvironment.getApplication()
        for (type in listOf(TimerService::class.java, StopwatchService::class.java)) {
            val binder = Robolectric.buildService(type).create().get().onBind(Intent(app, type))
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, type), binder)
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val drawer = main.findViewById<View>(R.id.drawerContent).parent as DrawerLayout
        val toolbar = main.findViewById<MaterialToolbar>(R.id.toolbar)
        val menuButton = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }
        val rows = main.findViewById<RecyclerView>(R.id.drawerRecycler)
        val nav = (main.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment).navController
        val shadow = shadowOf(main)
        shadow.clearNextStartedActivities()
        // the host draws frames: the drawer slides while the screen is drawn
        val screen = Bitmap.createBitmap(main.window.decorView.width, main.window.decorView.height, Bitmap.Config.ARGB_8888)
        fun frames(on: MainActivity = main) = repeat(30) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            on.window.decorView.draw(Canvas(screen))
        }
        // opens the drawer by the toolbar's icon, taps the row at pos, lets the screen settle
        fun tap(pos: Int) {
            menuButton.performClick()
            frames()
            assertTrue(drawer.isDrawerOpen(GravityCompat.START))
            rows.scrollToPosition(pos)
            relayout(rows)
            rows.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
            frames()
            assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        }
        tap(0)
        assertEquals(R.id.alarmFragment, nav.currentDestination!!.id)
        tap(1)
        assertEquals(R.id.timerFragment, nav.currentDestination!!.id)
        tap(4)
        assertEquals(R.id.stopwatchFragment, nav.currentDestination!!.id)
        tap(2)
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
        tap(3)
        assertEquals(WeatherActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        tap(5)
        assertEquals(ThemeActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        // Day / Night switches the stored mode and the drawer's rows take the dark colours
        assertFalse(AppPrefs.isDarkMode())
        tap(6)
        assertTrue(AppPrefs.isDarkMode())
        rows.scrollToPosition(0)
        relayout(rows)
        val title = rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.itemTitle)
        assertEquals(ContextCompat.getColor(main, R.color.secondaryTextColor), title.currentTextColor)
        // Lamp: nothing of the app stands behind it
        tap(7)
        assertNull(shadow.nextStartedActivity)
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
        // a second main screen (a notification's tap while this one is open): its menu button opens its drawer
        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val secondToolbar = second.findViewById<MaterialToolbar>(R.id.toolbar)
        (0 until secondToolbar.childCount).map { secondToolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        frames(second)
        assertTrue((second.findViewById<View>(R.id.drawerContent).parent as DrawerLayout).isDrawerOpen(GravityCompat.START))
    }
}
