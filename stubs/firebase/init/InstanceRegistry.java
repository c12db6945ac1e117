// Stand-in for Firebase's component registry lookup (library internal) that app/storage/CacheTask
// kind 1 calls: named instances.
package firebase.init;

import java.util.concurrent.ConcurrentHashMap;

public final class InstanceRegistry {
    private final ConcurrentHashMap<String, Object> instances = new ConcurrentHashMap<>();

    public void put(String name, Object instance) {
        instances.put(name, instance);
    }

    public Object get(String name) {
        return instances.get(name);
    }
}
