package picker

import app.billing.MultiCallbackHolder
import app.clock.ClockCatalog
import app.clock.DigitalClockModel
import app.clock.ui.ThemeAdapter
import app.listener.ClockModelListener
import app.result.ThemePickerHost
import wallpapers.ClockGridFragment

/** Third page of the clock picker: every clock over the chosen wallpaper; a tap returns it. */
class ThemePickerFragment : ClockGridFragment(), ThemePickerHost {
    override val wallpaperAdapter: ThemeAdapter get() = super.wallpaperAdapter
    override fun models(): List<DigitalClockModel> = ClockCatalog.digitalModels() + ClockCatalog.analogModels()
    override val spanLookupKind: Int = 8
    override val useWallpaperBackground: Boolean = true
    override fun clickListener(): ClockModelListener = MultiCallbackHolder(this, 7)
}
