// Stand-in for a Firebase task failure listener (renamed callbacks.FailureCallback) that firebase/init/ComponentRegistrarAdapter implements; no job of the app reaches it.
package callbacks;

public interface FailureCallback {
    void onError(Exception e);
}
