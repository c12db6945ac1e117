/*
 * Lists ClockCatalog's digital models in the shared grid. It keeps the base default of no
 * wallpaper background.
 */
package wallpapergrid

import ads.AdPlacement
import adunits.AdUnitIds
import app.clock.ClockCatalog
import app.clock.DigitalClockModel
import app.common.DispatchRunnable
import app.listener.ClockModelListener
import wallpapers.ClockGridFragment

/** Second page of the wallpaper tab: the digital clocks; a tap opens SetWallpaperActivity. */
class WallpaperGridFragment : ClockGridFragment() {
    override fun models(): List<DigitalClockModel> = ClockCatalog.digitalModels()
    override val spanLookupKind: Int = 3
    /**
     * The tap's model travels in a DispatchRunnable to the interstitial controller, with the
     * wallpaper placement and ad unit.
     */
    override fun clickListener(): ClockModelListener = ClockModelListener { model ->
        interstitialController.showInterstitial(
            fragmentContext, AdPlacement.WALLPAPER, AdUnitIds.interWallpaper, DispatchRunnable(19, this, model)
        )
    }
}
