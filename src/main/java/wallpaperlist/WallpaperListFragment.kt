package wallpaperlist

import app.billing.MultiCallbackHolder
import app.clock.ClockCatalog
import app.clock.DigitalClockModel
import app.listener.ClockModelListener
import wallpapers.ClockGridFragment

/** First page of the wallpaper tab: the analog clocks; a tap opens SetWallpaperActivity. */
class WallpaperListFragment : ClockGridFragment() {
    override fun models(): List<DigitalClockModel> = ClockCatalog.analogModels()
    override val spanLookupKind: Int = 2
    override fun clickListener(): ClockModelListener = MultiCallbackHolder(this, 1)
}
