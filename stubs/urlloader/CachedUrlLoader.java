// Stand-in for Glide's HttpGlideUrlLoader with its model cache (renamed urlloader.CachedUrlLoader) built by library/version/ComponentHolder; no job of the app reaches it.
package urlloader;

import loader.ModelSource;

public class CachedUrlLoader implements ModelSource {
    private final Object modelCache;

    public CachedUrlLoader(Object modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public boolean handles(Object model) {
        return model instanceof java.net.URL || (model instanceof String && ((String) model).startsWith("http"));
    }
}
