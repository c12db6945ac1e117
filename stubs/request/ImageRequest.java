// Stand-in for Glide's request as a size callback (request.ImageRequest.onSizeReady); hands on to Glide's SizeReadyCallback.
package request;

import com.bumptech.glide.request.target.SizeReadyCallback;

public interface ImageRequest extends SizeReadyCallback {
}
