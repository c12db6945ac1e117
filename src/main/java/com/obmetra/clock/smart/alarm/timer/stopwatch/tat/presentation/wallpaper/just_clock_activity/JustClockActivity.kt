/*
 * Presents a three-page timer screen built on a ViewPager2 filled by TimerPagerAdapter, with
 * swiping turned off so pages move only through setCurrentItem calls. Four views get
 * TabClickListener instances with indices 0 to 3. Each of the three select methods moves the pager
 * to its page, gives its own tab the selected look and passes the other two tabs to
 * styleUnselectedTabs. The background comes from the theme stored in AppPrefs, and initViews goes
 * through the interstitial controller, which either shows an ad or runs a TaskRunnable.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.just_clock_activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import ads.AdPlacement
import adunits.AdUnitIds
import app.ads2.AdActivity2
import app.ui.binding.ContentBinding
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import app.common.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import pager.TimerPagerAdapter
import paging.PageChangeCallback
import app.prefs.AppPrefs
import tabs.TabClickListener
import app.ads.TaskRunnable
import utils.getColor
import utils.selectedTextColor

@AndroidEntryPoint
class JustClockActivity : AdActivity2() {

    // --- UI ---
    lateinit var binding: ContentBinding

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent; the root is a ConstraintLayout and is cast as one below.
        val container = layoutInflater.inflate(R.layout.activity_just_clock, null, false)

        // Resolves a required child view, failing the same way a generated view binding does
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(container, id)
                ?: throw NullPointerException("Missing required view with ID: " + container.resources.getResourceName(id))

        // Lookups whose results are unused exist only to fail early with the resource name when a
        // required view is missing.
        requireChild<LinearLayout>(2131427424)
        val titleView = requireChild<TextView>(2131427440)
        val statusView1 = requireChild<TextView>(2131427444)
        requireChild<LinearLayout>(2131427480)
        val contentView = requireChild<TextView>(2131427624)
        val listView = requireChild<ViewPager2>(2131427700)
        val labelView = requireChild<ImageView>(2131427790)
        val root = container as ConstraintLayout
        requireChild<AppCompatImageView>(2131428158)
        requireChild<ConstraintLayout>(2131428327)

        // Arguments are positional and read back through casts, so their order must match the
        // casts used below or a ClassCastException occurs at runtime.
        binding = ContentBinding(root, titleView, statusView1, contentView, listView, labelView, root)

        setContentView(root)

        // Background theme
        val theme = AppUtils.getSettingOptions(context)[AppPrefs.getThemePos()]
        // A stored theme position outside the settings list throws when indexing.
        val backgroundRes = ContextCompat.getDrawable(context, theme.backgroundRes)
        (binding.listView as ConstraintLayout).background = backgroundRes

        // Populate ViewPager2
        val timerAdapter = TimerPagerAdapter(this, 2)
        (binding.contentView as ViewPager2).apply {
            adapter = timerAdapter
            // With user input off, swipes do nothing, so the page and the tab highlight stay in
            // step only through the select methods.
            isUserInputEnabled = false
            // The callback is built with this activity and code 4, so page changes are reported
            // back to this screen.
            registerOnPageChangeCallback(PageChangeCallback(this@JustClockActivity, 4))
        }

        // Attach listeners
        (binding.innerView as TextView).setOnClickListener(TabClickListener(this, 0))
        (binding.secondaryView as TextView).setOnClickListener(TabClickListener(this, 1))
        (binding.labelView as TextView).setOnClickListener(TabClickListener(this, 2))
        (binding.imageView as ImageView).setOnClickListener(TabClickListener(this, 3))

    }

    override fun initViews() {
        // Either shows an interstitial for the wallpaper clock unit or runs TaskRunnable 26
        // directly, depending on the controller.
        interstitialController.showInterstitialOrRun(
            context,
            AdPlacement.DEFAULT,
            AdUnitIds.interWallClock,
            TaskRunnable(this, 26)
        )
    }

    // Select first Tab
    fun selectFirstTab() {
        // UI
        (binding.contentView as ViewPager2).setCurrentItem(0, true)

        // tab_selected_background marks the selected tab and tab_inactive_background the others;
        // each select method must restyle both other tabs, or two stay highlighted.
        val selectedBackground = ContextCompat.getDrawable(context, R.drawable.tab_selected_background)
        (binding.innerView as TextView).apply {
            background = selectedBackground
            // The selected text color is resolved from the context on each call, so it follows the
            // current theme.
            setTextColor(selectedTextColor(this@JustClockActivity.context))
        }

        // The other two tabs are reset here, and their order does not matter because each gets the
        // same styling.
        styleUnselectedTabs(binding.labelView as TextView, binding.secondaryView as TextView)
    }

    // Select second Tab
    fun selectSecondTab() {
        // UI
        (binding.contentView as ViewPager2).setCurrentItem(1, true)

        // Same pattern as selectFirstTab, but for page 1, with the first and third tabs reset.
        val selectedBackground = ContextCompat.getDrawable(context, R.drawable.tab_selected_background)
        (binding.secondaryView as TextView).apply {
            background = selectedBackground
            setTextColor(selectedTextColor(this@JustClockActivity.context))
        }

        styleUnselectedTabs(binding.labelView as TextView, binding.innerView as TextView)
    }

    // Select third Tab
    fun selectThirdTab() {
        // UI
        (binding.contentView as ViewPager2).setCurrentItem(2, true)

        val selectedBackground = ContextCompat.getDrawable(context, R.drawable.tab_selected_background)
        (binding.labelView as TextView).apply {
            background = selectedBackground
            setTextColor(selectedTextColor(this@JustClockActivity.context))
        }

        // Page 2 selects the third tab and resets the first two.
        styleUnselectedTabs(binding.secondaryView as TextView, binding.innerView as TextView)
    }

    // ── Styling Helpers ────────────────────────────────────────────

    fun styleUnselectedTabs(vararg tabs: TextView) {
        // Accepts any number of tabs; a call with none does nothing.
        tabs.forEach { tab ->
            tab.apply {
                // Each tab fetches its own drawable and takes its text color from the theme
                // attribute shinny2 through the getColor helper.
                background = ContextCompat.getDrawable(this@JustClockActivity.context, R.drawable.tab_inactive_background)
                setTextColor(getColor(this@JustClockActivity.context, R.attr.shinny2))
            }
        }
    }
}
