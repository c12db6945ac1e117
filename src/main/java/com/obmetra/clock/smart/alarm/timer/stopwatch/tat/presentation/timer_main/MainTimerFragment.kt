/*
 * Shows a two-tab screen over a pager with two pages: page 0 goes with titleView and page 1 with
 * subtitleView. A tab tap and a pager page change both go through selectTimerTab or
 * selectStopwatchTab, so the highlighted tab stays matched to the page. Each of these sets the
 * page, gives its own tab the selected style and resets the other tab. Swiping is turned off, so
 * only these methods change the page. The binding exists only between onCreateView and
 * onDestroyView, and every method that touches it must run in that window.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.timer_main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import app.common.AppUtils
import compat.ResourceHelper
import app.ui.binding.ListItemBinding
import pager.PagerTabFragment
import pager.TimerPagerAdapter
import app.prefs.AppPrefs
import theme.primaryColor
import theme.themeColor

class MainTimerFragment : PagerTabFragment() {

    private var _binding: ListItemBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * the view's lifetime.
     */
    private val binding: ListItemBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View  {
        _binding = ListItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The background is the settings option at the saved theme position, so themePos must be a
        // valid index into that option list.
        binding.contentView.background = ResourceHelper.getDrawable(
            requireContext(),
            AppUtils.getSettingOptions(requireContext())[AppPrefs.themePos].backgroundRes
        )

        // The adapter gets 0 as its second argument; swiping is disabled next so the page changes
        // only through the tab methods.
        val timerPagerAdapter = TimerPagerAdapter(requireContext(), 0)
        (binding.footerView as ViewPager2).adapter = timerPagerAdapter
        (binding.footerView as ViewPager2).isUserInputEnabled = false

        binding.subtitleView.setOnClickListener {
            selectStopwatchTab()
        }

        binding.titleView.setOnClickListener {
            selectTimerTab()
        }

        (binding.footerView as ViewPager2).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the tab styling matched to whatever page the pager lands on; positions
                // other than 0 and 1 are ignored.
                when(position) {
                    0 -> selectTimerTab()
                    1 -> selectStopwatchTab()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * If the pager was on page 1, setting page 0 fires onPageSelected, which calls this method
     * again; that second call sets the same page and only re-applies the same styles.
     */
    fun selectTimerTab() {
        val stopwatchTab = binding.subtitleView as TextView
        val timerTab = binding.titleView as TextView
        (binding.footerView as ViewPager2).currentItem = 0
        val selectedTabDrawable = ResourceHelper.getDrawable(requireContext(), R.drawable.tab_selected_background)
        timerTab.background = selectedTabDrawable
        timerTab.setTextColor(requireContext().primaryColor())
        setInactiveTabs(stopwatchTab)
    }

    fun selectStopwatchTab() {
        val stopwatchTab = binding.subtitleView as TextView
        val timerTab = binding.titleView as TextView
        (binding.footerView as ViewPager2).currentItem = 1
        val selectedTabDrawable = ResourceHelper.getDrawable(requireContext(), R.drawable.tab_selected_background)
        stopwatchTab.background = selectedTabDrawable
        stopwatchTab.setTextColor(requireContext().primaryColor())
        setInactiveTabs(timerTab)
    }

    /**
     * Each tab passed in gets the inactive background and the text color taken from the theme's
     * appTextColor attribute; with no tabs passed it does nothing.
     */
    fun setInactiveTabs(vararg tabs: TextView) {
        for (tab in tabs) {
            val inactiveTabDrawable = ResourceHelper.getDrawable(requireContext(), R.drawable.tab_inactive_background)
            tab.background = inactiveTabDrawable
            tab.setTextColor(requireContext().themeColor(R.attr.appTextColor))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view hierarchy; any
        // binding access after this throws.
        _binding = null
    }
}
