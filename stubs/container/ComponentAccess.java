// Stand-in for Firebase's component container (renamed container.ComponentAccess): hands out the registered components by type; no job of the app reaches it.
package container;

public interface ComponentAccess {
    Object get(Class<?> type);
}
