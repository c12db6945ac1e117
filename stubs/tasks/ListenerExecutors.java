// Stand-in for play-services-tasks' TaskExecutors (renamed tasks.ListenerExecutors): main runs
// task listeners on the main thread.
package tasks;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public final class ListenerExecutors {
    public static final Executor main = TaskExecutors.MAIN_THREAD;

    private ListenerExecutors() {
    }
}
