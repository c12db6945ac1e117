// Stand-in for a library task-result callback (renamed tasks.SingletonComponentImpl; not the DI component) that MultiCallbackHolder implements; no job of the app reaches it.
package tasks;

public interface SingletonComponentImpl {
    void onComplete(Object result);
}
