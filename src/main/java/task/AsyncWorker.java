package task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background job in AsyncTask form, extended by the weather tasks (BackgroundTask, GeocodeTask,
 * WeatherFetchTask): execute(params) runs doInBackground(params) on a worker thread, then hands
 * its result to onPostExecute on the main thread.
 */
public abstract class AsyncWorker {
    private static final ExecutorService WORKER = Executors.newCachedThreadPool();

    /** The number each subclass passes up (all pass 0). */
    public final int kind;

    public AsyncWorker(int kind) {
        this.kind = kind;
    }

    /** Runs on the worker thread; params is the String[] given to execute. */
    public abstract Object doInBackground(Object[] params);

    /** Runs on the main thread with what doInBackground returned. */
    public void onPostExecute(Object result) {
    }

    public final void execute(final String... params) {
        final Handler main = new Handler(Looper.getMainLooper());
        WORKER.execute(() -> {
            final Object result = doInBackground(params);
            main.post(() -> onPostExecute(result));
        });
    }
}
