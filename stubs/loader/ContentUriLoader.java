// Stand-in for Glide's UriLoader over content URIs (renamed loader.ContentUriLoader) built by library/version/ComponentHolder type 26; no job of the app reaches it.
package loader;

import android.content.ContentResolver;
import android.net.Uri;

public class ContentUriLoader implements ModelSource {
    private final Object fetcherFactory;

    public ContentUriLoader(Object fetcherFactory) {
        this.fetcherFactory = fetcherFactory;
    }

    @Override
    public boolean handles(Object model) {
        if (!(model instanceof Uri)) {
            return false;
        }
        String scheme = ((Uri) model).getScheme();
        return ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_FILE.equals(scheme)
                || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme);
    }
}
