// Stand-in for Firebase's ComponentContainer (renamed component.SingletonComponentImpl; not the app's DI component) that ui/sizing/Resolver resolves against.
package component;

public interface SingletonComponentImpl {
    <T> T get(Class<T> type);
}
