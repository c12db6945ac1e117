// Stand-in for Glide's asset / resource URI model loaders (renamed loader.UriModelLoader) built by library/version/ComponentHolder types 23 and 25; no job of the app reaches it.
package loader;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;

public class UriModelLoader implements ModelSource {
    private final AssetManager assetManager;
    private final Resources resources;
    private final ModelSource uriLoader;
    private final Object fetcherFactory;

    /**
     * kind is ignored in this stub. Glide's AssetUriLoader takes only an asset manager and a
     * fetcher factory.
     */
    public UriModelLoader(int kind, AssetManager assetManager, Object fetcherFactory) {
        this.assetManager = assetManager;
        this.fetcherFactory = fetcherFactory;
        this.resources = null;
        this.uriLoader = null;
    }

    public UriModelLoader(Resources resources, ModelSource uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
        this.assetManager = null;
        this.fetcherFactory = null;
    }

    @Override
    public boolean handles(Object model) {
        if (resources != null) {
            return model instanceof Integer;
        }
        return model instanceof Uri && ContentResolver.SCHEME_FILE.equals(((Uri) model).getScheme())
                && !((Uri) model).getPathSegments().isEmpty()
                && "android_asset".equals(((Uri) model).getPathSegments().get(0));
    }
}
