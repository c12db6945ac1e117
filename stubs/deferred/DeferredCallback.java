// Stand-in for Firebase's deferred-provider callback (renamed deferred.DeferredCallback) that firebase/init/ComponentRegistrarAdapter implements; no job of the app reaches it.
package deferred;

public interface DeferredCallback {
    void onRegistered(DeferredProvider provider);
}
