// Stand-in for Glide's ModelCache LRU (renamed loader.ModelLruCache) created by library/version/ComponentHolder type 24; no job of the app reaches it.
package loader;

import java.util.LinkedHashMap;
import java.util.Map;

public class ModelLruCache extends LinkedHashMap<Object, Object> {
    private final long maxSize;

    public ModelLruCache(long maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > maxSize;
    }
}
