/*
 * Bundles three background jobs chosen by kind. Kind 0 flushes pending keys from a CacheHolder to
 * its metadata store, kind 1 fetches the "firebase" entry from an InstanceRegistry, and any other
 * kind loads a JsonRecord from a private app file. The caller must pass a target of the type that
 * kind expects, or the cast throws ClassCastException. The flush and the file read each
 * synchronize on their target, so they run one at a time with other code that locks the same
 * object.
 */
package app.storage;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import firebase.init.InstanceRegistry;
import org.json.JSONException;
import org.json.JSONObject;
import widget.JsonFileStore;
import widget.JsonRecord;

public final class CacheTask implements Callable {
    // Selects which of the bundled tasks call() runs.
    public final int kind;
    /**
     * The object the chosen task works on; its type depends on kind.
     */
    public final Object target;

    public CacheTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                // The holder's queued-task reference is cleared before any snapshot is taken.
                CacheHolder cacheHolder = (CacheHolder) this.target;
                ((AtomicReference) cacheHolder.queuedTask).set(null);
                Map keys;
                // The mark flags unwritten changes. Reading the map and clearing the mark under
                // one lock means each marked snapshot is taken only once, and the snapshot
                // reference stays in place.
                synchronized (cacheHolder) {
                    if (((AtomicMarkableReference) cacheHolder.pendingSnapshot).isMarked()) {
                        Map snapshot = ((CacheSnapshot) ((AtomicMarkableReference) cacheHolder.pendingSnapshot).getReference()).toMap();
                        AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) cacheHolder.pendingSnapshot;
                        atomicMarkableReference.set((CacheSnapshot) atomicMarkableReference.getReference(), false);
                        keys = snapshot;
                    } else {
                        keys = null;
                    }
                }
                // The write runs after the lock is released, so the holder stays unlocked during
                // it. With no marked snapshot, nothing is written and null is returned.
                if (keys != null) {
                    metadata.CrashlyticsDeps crashlyticsDeps = (metadata.CrashlyticsDeps) cacheHolder.writer;
                    ((MetadataStore) crashlyticsDeps.store).writeKeys((String) crashlyticsDeps.id, keys, cacheHolder.keyKind);
                    return null;
                }
                return null;
            case 1:
                // Returns whatever the registry holds under "firebase".
                return ((InstanceRegistry) this.target).get("firebase");
            default:
                JsonFileStore fileStore = (JsonFileStore) this.target;
                // Locking the store stops this read from overlapping other synchronized access to
                // the same store object.
                synchronized (fileStore) {
                    FileInputStream fileInputStream = null;
                    try {
                        try {
                            fileInputStream = fileStore.context.openFileInput(fileStore.fileName);
                            // The buffer is sized from available() and filled by one read, then
                            // decoded as UTF-8 and parsed as JSON.
                            int available = fileInputStream.available();
                            byte[] bytes = new byte[available];
                            fileInputStream.read(bytes, 0, available);
                            JSONObject json = new JSONObject(new String(bytes, "UTF-8"));
                            JsonRecord record = JsonRecord.fromJson(json);
                            // The stream is closed on each exit: after a successful parse, when
                            // the file is missing or malformed, and before any other failure is
                            // rethrown.
                            if (fileInputStream != null) {
                                fileInputStream.close();
                                return record;
                            }
                            return record;
                        } catch (JSONException | FileNotFoundException unused) {
                            // A missing or malformed file yields no record.
                            if (fileInputStream != null) {
                                fileInputStream.close();
                                return null;
                            }
                            return null;
                        }
                    } catch (Throwable e) {
                        // Other errors, including an IOException from reading, reach the caller
                        // after the stream is closed.
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                        throw e;
                    }
                }
        }
    }
}
