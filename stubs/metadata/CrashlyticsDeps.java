// Stand-in for Crashlytics' UserMetadata owner fields (library internal) read by
// app/storage/CacheTask: the metadata store and the session id.
package metadata;

public final class CrashlyticsDeps {
    public final Object store;
    public final Object id;

    public CrashlyticsDeps(Object store, Object id) {
        this.store = store;
        this.id = id;
    }
}
