package appcontext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads wallpaper images and keeps them in the app's wallpaper directory
 * (files/wallpapers). Works on the application context only.
 */
class DownloadHelper(@JvmField val context: Context) {

    /** Where downloaded wallpapers are stored. */
    val directory: File
        get() = File(context.filesDir, "wallpapers").also { it.mkdirs() }

    /** Downloads and decodes the image at [url]; null on any failure. Call off the main thread. */
    fun downloadBitmap(url: String?): Bitmap? {
        if (url.isNullOrEmpty()) return null
        var connection: HttpURLConnection? = null
        return try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            connection.inputStream.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        } finally {
            connection?.disconnect()
        }
    }

    /** The wallpaper stored under [name] in [directory], or null when there is none. */
    fun loadBitmap(name: String): Bitmap? {
        val file = File(directory, name)
        return if (file.isFile) BitmapFactory.decodeFile(file.path) else null
    }

    /** Stores [bitmap] as PNG under [name] in [directory]; returns the file, or null on failure. */
    fun saveBitmap(name: String, bitmap: Bitmap): File? {
        return try {
            val file = File(directory, name)
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file
        } catch (e: Exception) {
            null
        }
    }
}
