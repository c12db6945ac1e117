package app.source

import app.clock.ClockSource
import app.clock.WallpaperItem
import org.json.JSONArray
import java.net.HttpURLConnection
import java.net.URL

/**
 * Where the downloadable wallpapers are listed.
 */
interface WallpaperSource {
    /** The listed wallpapers; throws when the list cannot be had. Call off the main thread. */
    suspend fun load(): List<WallpaperItem>
}

/**
 * The wallpaper list service at [url]: a JSON array of {"id": Int, "imageUrl": String}. With no
 * address there are no downloadable wallpapers (an empty list).
 */
class HttpWallpaperSource(private val url: String?) : WallpaperSource {
    override suspend fun load(): List<WallpaperItem> {
        if (url.isNullOrEmpty()) return emptyList()
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            val text = connection.inputStream.bufferedReader().use { it.readText() }
            val array = JSONArray(text)
            return (0 until array.length()).map { i ->
                val item = array.getJSONObject(i)
                WallpaperItem(item.getInt("id"), 0, item.getString("imageUrl"), ClockSource.FromApi)
            }
        } finally {
            connection.disconnect()
        }
    }
}
