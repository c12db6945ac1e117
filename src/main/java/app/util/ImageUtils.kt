/*
 * Gathers helpers for image loading: bitmap configs chosen by API level, a shared empty header
 * set, and closing that ignores checked exceptions. It also keeps one request manager per view in
 * a view tag, turns a size dimension into a pixel limit, prepares the cache directory, finds MIME
 * types from URLs and recognises asset file URIs.
 */
package app.util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.MimeTypeMap
import coil.base.R
import coil.size.Dimension
import coil.size.Dimension.Pixels
import coil.size.Scale
import viewtarget.ViewTargetRequestManager
import java.io.Closeable
import java.io.File
import okhttp3.Headers

object ImageUtils {

    /**
     * RGBA_F16 and HARDWARE exist only from API 26, so older devices get ARGB_8888 alone.
     */
    @JvmField
    val SUPPORTED_CONFIGS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
    } else {
        arrayOf(Bitmap.Config.ARGB_8888)
    }
    @JvmField
    val DEFAULT_CONFIG = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Bitmap.Config.HARDWARE
    } else {
        Bitmap.Config.ARGB_8888
    }

    @JvmField
    val EMPTY_HEADERS: Headers = Headers.Builder().build()

    /**
     * Runtime exceptions still propagate, while checked ones such as IOException are dropped.
     */
    @JvmStatic
    fun Closeable.closeQuietly() {
        try {
            close()
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
        }
    }

    /**
     * Locking on the view ensures that only one manager is created, registered as an attach
     * listener and stored per view. Every later call returns that same tagged instance.
     */
    @JvmStatic
    fun getOrCreateViewTarget(view: View): ViewTargetRequestManager {
        var target = view.getTag(R.id.coil_request_manager) as? ViewTargetRequestManager
        if (target != null) return target

        // Check again after acquiring the lock.
        synchronized(view) {
            target = view.getTag(R.id.coil_request_manager) as? ViewTargetRequestManager
            if (target == null) {
                val created = ViewTargetRequestManager(view)
                view.addOnAttachStateChangeListener(created)
                view.setTag(R.id.coil_request_manager, created)
                target = created
            }

            return target!!
        }
    }

    @JvmStatic
    fun resolveLimit(dimension: Dimension?, defaultIfUnsupported: Scale): Int =
        when (dimension) {
            is Pixels -> dimension.px
            else -> {
                // A non-pixel dimension gives Int.MIN_VALUE for the first Scale constant and
                // Int.MAX_VALUE for the second.
                when (defaultIfUnsupported.ordinal) {
                    0 -> Int.MIN_VALUE
                    1 -> Int.MAX_VALUE
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }

    @JvmStatic
    fun ensureCacheDir(context: Context): File {
        return checkNotNull(context.cacheDir) { "cacheDir == null" }.apply {
            mkdirs()
        }
    }

    // Strips fragment and query, then looks up the type by the extension of the last path segment
    @JvmStatic
    fun MimeTypeMap.getMimeType(url: String?): String? {
        // For "images/cat.png?size=2#top", the path is "images/cat.png" and the extension is
        // "png". A segment without a dot looks up "".
        if (url != null && !url.isBlank()) {
            val path = url.substringBefore('#').substringBefore('?')
            return getMimeTypeFromExtension(path.substringAfterLast('/', path).substringAfterLast('.', ""))
        }
        return null
    }

    /**
     * True only for a file-scheme URI whose first path segment is android_asset.
     */
    @JvmStatic
    fun Uri.isAndroidAssetUri() = scheme == ContentResolver.SCHEME_FILE &&
        pathSegments.firstOrNull() == "android_asset"
}
