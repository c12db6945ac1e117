// Stand-in for Firebase Messaging's TopicsSubscriber (library internal) that
// app/instanceid/TokenInitializer builds: it owns the topic store and the executor the topic
// operations run on.
package app.instanceid;

import android.content.Context;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class FirebaseTokenTask {
    public final Object messaging;
    public final Object config;
    public final AppIdStore store;
    public final Object clock;
    public final Context context;
    public final ScheduledThreadPoolExecutor executor;

    public FirebaseTokenTask(Object messaging, Object config, AppIdStore store, Object clock, Context context,
                             ScheduledThreadPoolExecutor executor) {
        this.messaging = messaging;
        this.config = config;
        this.store = store;
        this.clock = clock;
        this.context = context;
        this.executor = executor;
    }

    /** True while topic operations are waiting in the store. */
    public boolean hasPendingOperations() {
        return store.peek() != null;
    }
}
