/*
 * Shows a three-tab screen over a pager with swiping turned off, so the page changes only through
 * the tab handlers. Each tab view maps to one page: labelView to page 0, firstView to page 1 and
 * barView to page 2. Both tab clicks and pager page changes call the matching select method. That
 * method sets the page, gives its tab the selected background and primary text color, and resets
 * the other two tabs through setInactiveTabs.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import app.common.AppUtils
import compat.ResourceHelper
import app.ui.binding.WallpaperTabBinding
import pager.TimerPagerAdapter
import app.prefs.AppPrefs
import theme.primaryColor
import theme.themeColor
import wallpapers.WallpaperBaseFragment

class WallpaperFragment : WallpaperBaseFragment() {

    /**
     * Assigned on each onCreateView; every method below reads it, so none of them may run before
     * the view is created.
     */
    private lateinit var binding: WallpaperTabBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View  {
        binding = WallpaperTabBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The background is the settings option at the saved theme position, so themePos must be a
        // valid index into that option list.
        binding.secondView.background = ResourceHelper.getDrawable(
            requireContext(),
            AppUtils.getSettingOptions(requireContext())[AppPrefs.themePos].backgroundRes
        )

        // The adapter gets 1 as its second argument, where the two-tab timer screen passes 0.
        val timerPagerAdapter = TimerPagerAdapter(requireContext(), 1)
        binding.thirdView.adapter = timerPagerAdapter
        binding.thirdView.isUserInputEnabled = false

        binding.labelView.setOnClickListener {
            selectFirstTab()
        }

        binding.barView.setOnClickListener {
            selectThirdTab()
        }

        // firstView selects the second page, not the first; the select methods are named after the
        // page index, not the view.
        binding.firstView.setOnClickListener {
            selectSecondTab()
        }

        binding.thirdView.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Any page change re-runs the matching select method so the styling follows the
                // page; positions past 2 are ignored.
                when(position) {
                    0 -> selectFirstTab()
                    1 -> selectSecondTab()
                    2 -> selectThirdTab()
                }
            }
        })

    }

    /**
     * For example, selecting page 0 highlights labelView and passes barView and firstView to
     * setInactiveTabs.
     */
    fun selectFirstTab() {
        val gridTab = binding.firstView
        val pagerTab = binding.barView
        val listTab = binding.labelView
        // If the pager was on another page, this triggers onPageSelected, which calls this method
        // once more; that call sets the same page and only re-applies the same styles.
        binding.thirdView.currentItem = 0
        val selectedTabDrawable = ResourceHelper.getDrawable(requireContext(), R.drawable.tab_selected_background)
        listTab.background = selectedTabDrawable
        listTab.setTextColor(requireContext().primaryColor())
        setInactiveTabs(pagerTab, gridTab)
    }

    fun selectSecondTab() {
        val gridTab = binding.firstView
        val pagerTab = binding.barView
        val listTab = binding.labelView
        binding.thirdView.currentItem = 1
        val selectedTabDrawable = ResourceHelper.getDrawable(requireContext(), R.drawable.tab_selected_background)
        gridTab.background = selectedTabDrawable
        gridTab.setTextColor(requireContext().primaryColor())
        setInactiveTabs(pagerTab, listTab)
    }

    /**
     * Selecting page 2 highlights barView and resets firstView and labelView.
     */
    fun selectThirdTab() {
        val gridTab = binding.firstView
        val pagerTab = binding.barView
        val listTab = binding.labelView
        binding.thirdView.currentItem = 2
        val selectedTabDrawable = ResourceHelper.getDrawable(requireContext(), R.drawable.tab_selected_background)
        pagerTab.background = selectedTabDrawable
        pagerTab.setTextColor(requireContext().primaryColor())
        setInactiveTabs(gridTab, listTab)
    }

    /**
     * Each tab passed in gets the inactive background and the text color from the theme's
     * appTextColor attribute.
     */
    fun setInactiveTabs(vararg tabs: TextView) {
        for (tab in tabs) {
            val inactiveTabDrawable = ResourceHelper.getDrawable(requireContext(), R.drawable.tab_inactive_background)
            tab.background = inactiveTabDrawable
            tab.setTextColor(requireContext().themeColor(R.attr.appTextColor))
        }
    }

}
