package app.imageload

import android.util.Log
import coil.request.ErrorResult
import coil.request.ImageRequest

/** Logs wallpaper thumbnails that failed to load (the request's error drawable is shown). */
class ImageLoadListener : ImageRequest.Listener {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        Log.e("ImageLoadListener", "load failed: ${request.data}", result.throwable)
    }
}
