package app.base

import app.clock.ClockCatalog
import app.common.loge
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadResponse(activity: BaseActivity) {
        try {
            // The load runs on IO. applyImageResponse then runs back on the caller's context.
            val data = withContext(Dispatchers.IO) { prefetchWallpapers() }
            activity.applyImageResponse(data as List<*>)
        } catch (e: CancellationException) {
            // A cancelled caller is no failed load: the catalog stays as it is.
            throw e
        } catch (e: Exception) {
            ClockCatalog.isEnabled = false
            loge("handleResponseData:${e.message} ")
        }
    }
