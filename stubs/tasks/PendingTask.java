// Stand-in for play-services-tasks' Task as library/version/ComponentHolder's await role reads it (renamed tasks.PendingTask); no job of the app reaches it.
package tasks;

public interface PendingTask {
    Exception getError();

    Object getValue();
}
