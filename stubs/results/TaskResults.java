// Stand-in for play-services-tasks' Tasks (renamed results.TaskResults): a task already done with a result; no job of the app reaches it.
package results;

import tasks.TaskImpl;

public final class TaskResults {
    private TaskResults() {
    }

    public static TaskImpl forResult(Object result) {
        return new TaskImpl(result);
    }
}
