/*
 * Fills the shared clock grid with ClockCatalog's analog models, each drawn over the wallpaper
 * background. A tap wraps the model in a DispatchRunnable and hands it to the interstitial
 * controller, along with the wall-clock placement and its ad unit.
 */
package picker

import ads.AdPlacement
import adunits.AdUnitIds
import app.clock.ClockCatalog
import app.clock.DigitalClockModel
import app.clock.ui.ThemeAdapter
import app.common.DispatchRunnable
import app.listener.ClockModelListener
import app.result.ClockPickerHost
import wallpapers.ClockGridFragment

/** First page of the clock picker: the analog clocks over the chosen wallpaper; a tap returns it. */
class ClockPickerFragment : ClockGridFragment(), ClockPickerHost {
    /**
     * Returns the base adapter unchanged, so reading it before onViewCreated still fails on the
     * base getter's adapter!!.
     */
    override val wallpaperAdapter: ThemeAdapter get() = super.wallpaperAdapter
    override fun models(): List<DigitalClockModel> = ClockCatalog.analogModels()
    override val spanLookupKind: Int = 6
    override val useWallpaperBackground: Boolean = true
    /**
     * A new listener is built on each call; ClockGridFragment calls it once per onViewCreated and
     * passes it to ThemeAdapter.
     */
    override fun clickListener(): ClockModelListener = ClockModelListener { model ->
        interstitialController.showInterstitial(
            fragmentContext, AdPlacement.WALL_CLOCK, AdUnitIds.interWallClock, DispatchRunnable(22, this, model)
        )
    }
}
