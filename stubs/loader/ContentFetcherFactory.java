// Stand-in for Glide's UriLoader.LocalUriFetcherFactory (renamed loader.ContentFetcherFactory); no job of the app reaches it.
package loader;

import android.net.Uri;

public interface ContentFetcherFactory {
    com.bumptech.glide.load.data.e_2 buildContentFetcher(Uri model);
}
