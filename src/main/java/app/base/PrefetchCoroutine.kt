/*
 * Returns whatever the shared wallpaper source's load yields, untyped, for loadResponse to cast.
 */
package app.base

import app.source.WallpaperSourceHolder

suspend fun prefetchWallpapers(): Any? {
        val source = WallpaperSourceHolder.source
        return source.load()
    }
