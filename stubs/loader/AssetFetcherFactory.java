// Stand-in for Glide's AssetUriLoader.AssetFetcherFactory (renamed loader.AssetFetcherFactory); no job of the app reaches it.
package loader;

import android.content.res.AssetManager;

public interface AssetFetcherFactory {
    com.bumptech.glide.load.data.e_2 buildAssetFetcher(AssetManager assetManager, String path);
}
