/*
 * Shows the timer history chart. onCreateView inflates the layout and titles the toolbar, and
 * onViewCreated feeds each list from the fragment-scoped view model into the chart view's
 * manageList.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.timerchart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import chart.ChartBaseFragment
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import app.ui.binding.RatingCardBinding
import com.google.android.material.appbar.MaterialToolbar

class TimerChartFragment : ChartBaseFragment() {
    private lateinit var mBinding: RatingCardBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = RatingCardBinding.inflate(inflater, container, false)

        (mBinding.cardView as MaterialToolbar).title = getString(R.string.timer_history)

        return mBinding.root
    }

    private val viewModel: TimerChartViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val textTimerChart = mBinding.textTimerChart
        // The observer is tied to the view's lifecycle, so it stops with the view, and a newly
        // created view is handed the latest list again.
        viewModel.list.observe(viewLifecycleOwner) {
            textTimerChart.manageList(it)
        }
        (mBinding.cardView as MaterialToolbar).apply {
            // The navigation icon hands off to the activity's back dispatcher; menu item clicks
            // are reported as handled and do nothing else.
            setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            setOnMenuItemClickListener {
                true
            }
        }
    }

}
