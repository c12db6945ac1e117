package chart

import app.ads2.BaseAdFragment

/** Base of the timer chart (TimerChartFragment) fragment: injected on attach like the other ad fragments. */
abstract class ChartBaseFragment : BaseAdFragment()
