package app.source

/**
 * The wallpaper list the app loads when the network is back (BaseActivity's loadResponse). The
 * service address comes from the system property "wallpaper.server".
 */
object WallpaperSourceHolder {
    @JvmField
    var source: WallpaperSource = HttpWallpaperSource(System.getProperty("wallpaper.server"))
}
