package app.ads

/**
 * Told how an interstitial request ended: [onAdLoadDone] when a preload has an answer,
 * [onAdFinished] when the ad (or its absence) is over and the caller may go on.
 */
fun interface ClockDrawer {
    fun onAdLoadDone() {}

    fun onAdFinished(shown: Boolean)
}
