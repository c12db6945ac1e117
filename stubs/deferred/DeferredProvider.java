// Stand-in for Firebase's deferred component provider (renamed deferred.DeferredProvider); no job of the app reaches it.
package deferred;

public class DeferredProvider {
    public Object value;
}
