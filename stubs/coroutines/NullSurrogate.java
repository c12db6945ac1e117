// Stand-in for kotlinx.coroutines' internal NULL marker (the symbol flow internals send through a
// channel in place of a null element), as named by app/favorite/FavoriteFlowSink's last branch
// (library code no job reaches).
package coroutines;

public final class NullSurrogate {
    public static final Object NULL = new Object();
}
