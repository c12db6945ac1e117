package pager

import app.ads2.BaseAdFragment

/** Base of the timer/stopwatch host (MainTimerFragment) fragment: injected on attach like the other ad fragments. */
abstract class PagerTabFragment : BaseAdFragment()
