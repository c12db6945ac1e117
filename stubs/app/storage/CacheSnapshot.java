// Stand-in for Crashlytics' KeysMap (library internal) as app/storage/CacheTask reads it: the
// custom keys, copied out as a map.
package app.storage;

import java.util.HashMap;
import java.util.Map;

public final class CacheSnapshot {
    private final Map<String, String> keys = new HashMap<>();

    public synchronized void put(String key, String value) {
        keys.put(key, value);
    }

    public synchronized Map<String, String> toMap() {
        return new HashMap<>(keys);
    }
}
