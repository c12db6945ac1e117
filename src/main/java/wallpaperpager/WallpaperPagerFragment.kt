package wallpaperpager

import app.billing.MultiCallbackHolder
import app.clock.ClockCatalog
import app.clock.DigitalClockModel
import app.listener.ClockModelListener
import wallpapers.ClockGridFragment

/** Third page of the wallpaper tab: every clock, digital first; a tap opens SetWallpaperActivity. */
class WallpaperPagerFragment : ClockGridFragment() {
    override fun models(): List<DigitalClockModel> = ClockCatalog.digitalModels() + ClockCatalog.analogModels()
    override val spanLookupKind: Int = 5
    override fun clickListener(): ClockModelListener = MultiCallbackHolder(this, 6)
}
