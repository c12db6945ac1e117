package wallpapers

import app.ads2.BaseAdFragment

/** Base of the wallpaper tab (WallpaperFragment) fragment: injected on attach like the other ad fragments. */
abstract class WallpaperBaseFragment : BaseAdFragment()
