// Stand-in for a library completion callback (renamed tasks.CompletionListener); implementers override the events they get. no job of the app reaches it.
package tasks;

public interface CompletionListener {
    default void onDone() {
    }

    default void onFailure(Exception e) {
    }

    /** The task finished (library/version/ComponentHolder's await role). */
    default void onComplete(PendingTask task) {
    }

    /** The task finished (firebase/init/ComponentRegistrarAdapter's role). */
    default void onComplete(TaskHandle task) {
    }
}
