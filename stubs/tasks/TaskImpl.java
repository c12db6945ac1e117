// Stand-in for play-services-tasks' Task as Firebase's registrar continuation returns it (renamed tasks.TaskImpl); no job of the app reaches it.
package tasks;

public class TaskImpl {
    public final Object result;

    public TaskImpl(Object result) {
        this.result = result;
    }
}
