// Stand-in for a library factory interface (Firebase component holder factory, renamed holder.ModeTwoSwitchMap) that library/version/ComponentHolder implements; no job of the app reaches it.
package holder;

public interface ModeTwoSwitchMap {
    Object createHolder();
}
