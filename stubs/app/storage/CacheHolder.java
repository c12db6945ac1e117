// Stand-in for Crashlytics' UserMetadata.SerializeableKeysMap (library internal) that
// app/storage/CacheTask kind 0 flushes: the marked snapshot of custom keys, the queued write and
// the writer it goes to.
package app.storage;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class CacheHolder {
    public final Object queuedTask = new AtomicReference<Object>(null);
    public final Object pendingSnapshot = new AtomicMarkableReference<>(new CacheSnapshot(), false);
    /** A metadata.CrashlyticsDeps: the store and session id the keys are written for. */
    public final Object writer;
    /** True for internal keys, false for user custom keys. */
    public final boolean keyKind;

    public CacheHolder(Object writer, boolean keyKind) {
        this.writer = writer;
        this.keyKind = keyKind;
    }
}
