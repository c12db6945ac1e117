// Stand-in for Firebase Messaging's TopicsStore (library internal) that
// app/instanceid/TokenInitializer shares through a weak reference: the queue of pending topic
// operations kept in the "com.google.android.gms.appid" preferences.
package app.instanceid;

import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class AppIdStore {
    public static WeakReference cachedInstance;

    private static final String KEY = "topic_operation_queue";

    public final SharedPreferences prefs;
    public final ScheduledThreadPoolExecutor executor;
    public final ArrayDeque<String> operations = new ArrayDeque<>();

    public AppIdStore(SharedPreferences prefs, ScheduledThreadPoolExecutor executor) {
        this.prefs = prefs;
        this.executor = executor;
    }

    /** Reads the stored queue (comma separated operations). */
    public synchronized void load() {
        operations.clear();
        String stored = prefs.getString(KEY, "");
        if (stored == null || stored.isEmpty()) {
            return;
        }
        for (String op : stored.split(",")) {
            if (!op.isEmpty()) {
                operations.add(op);
            }
        }
    }

    public synchronized void add(String operation) {
        operations.add(operation);
        save();
    }

    public synchronized String peek() {
        return operations.peek();
    }

    public synchronized boolean remove(String operation) {
        boolean removed = operations.remove(operation);
        if (removed) {
            save();
        }
        return removed;
    }

    /**
     * Writes the whole queue back on the calling thread, joined with commas. This stub never hands
     * the save to the executor it holds, whereas the library's preferences queue syncs its state
     * on that executor.
     */
    private void save() {
        prefs.edit().putString(KEY, String.join(",", operations)).apply();
    }
}
