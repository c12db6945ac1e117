// Stand-in for a play-services-tasks continuation (renamed tasks.ResultContinuation) that firebase/init/ComponentRegistrarAdapter implements; no job of the app reaches it.
package tasks;

public interface ResultContinuation {
    TaskImpl then(Object input);
}
