// Stand-in for Firebase's direct executor (renamed executors.DefaultExecutor): runs each task at once on the calling thread; no job of the app reaches it.
package executors;

import java.util.concurrent.Executor;

public enum DefaultExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
