// Stand-in for play-services-tasks' TaskImpl (renamed tasks.PendingTaskImpl): wraps a real Task; no job of the app reaches it.
package tasks;

import com.google.android.gms.tasks.Task;

public class PendingTaskImpl implements PendingTask {
    private final Task<?> task;
    public boolean canceled;

    public PendingTaskImpl(Task<?> task) {
        this.task = task;
        this.canceled = task.isCanceled();
    }

    @Override
    public Exception getError() {
        return task.getException();
    }

    @Override
    public Object getValue() {
        return task.getResult();
    }
}
