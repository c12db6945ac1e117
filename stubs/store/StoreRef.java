// Stand-in for a Firebase component's storage input (library internal, renamed store.StoreRef) read by library/version/ComponentHolder; no job of the app reaches it.
package store;

public class StoreRef {
}
