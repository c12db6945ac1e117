package app.cache

import android.app.ActivityManager
import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Memory cache settings: the share of memory to use (smaller on low-RAM devices)
 * and two switches that are on by default.
 */
class MemoryCacheConfig(context: Context) {

    val cachePercent: Double

    val allowBitmapReuse: Boolean = true
    val allowRgb565: Boolean = true

    init {
        // Low-RAM devices get 0.15, others 0.2. Any exception, including a null service from the
        // !!, falls back to 0.2.
        cachePercent = try {
            val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
            if (activityManager.isLowRamDevice) 0.15 else 0.2
        } catch (e: Exception) {
            0.2
        }
    }
}
