// Stand-in for a library state holder (flow-to-state bridge internals) whose current value
// app/favorite/FavoriteFlowSink kind 1 replaces (library code no job reaches).
package store;

import java.util.concurrent.atomic.AtomicReference;

public final class StateHolder {
    public final AtomicReference<StateValue> current = new AtomicReference<>();
}
