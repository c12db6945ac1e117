// Stand-in for a library state value (flow-to-state bridge internals) that
// app/favorite/FavoriteFlowSink kind 1 stores (library code no job reaches).
package store;

public class StateValue {
}
