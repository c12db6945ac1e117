/*
 * Fills the shared clock grid with ClockCatalog's digital models over the wallpaper background. A
 * tap sends the model, inside a DispatchRunnable, to the interstitial controller, using the same
 * wall-clock placement and ad unit as the analog page.
 */
package picker

import ads.AdPlacement
import adunits.AdUnitIds
import app.clock.ClockCatalog
import app.clock.DigitalClockModel
import app.clock.ui.ThemeAdapter
import app.common.DispatchRunnable
import app.listener.ClockModelListener
import app.result.StylePickerHost
import wallpapers.ClockGridFragment

/** Second page of the clock picker: the digital clocks over the chosen wallpaper; a tap returns it. */
class StylePickerFragment : ClockGridFragment(), StylePickerHost {
    /**
     * Only passes the base getter through, which throws until onViewCreated has created the
     * adapter.
     */
    override val wallpaperAdapter: ThemeAdapter get() = super.wallpaperAdapter
    override fun models(): List<DigitalClockModel> = ClockCatalog.digitalModels()
    override val spanLookupKind: Int = 7
    override val useWallpaperBackground: Boolean = true
    /**
     * ClockGridFragment asks for this listener each time the view is created, and it reaches
     * ThemeAdapter, which calls it with the tapped model.
     */
    override fun clickListener(): ClockModelListener = ClockModelListener { model ->
        interstitialController.showInterstitial(
            fragmentContext, AdPlacement.WALL_CLOCK, AdUnitIds.interWallClock, DispatchRunnable(23, this, model)
        )
    }
}
