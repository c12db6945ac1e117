// Stand-in for coordinatorlayout's R.styleable.CoordinatorLayout_Layout under the name library copies use;
// hands on to the library's own attribute array (gravity, anchor, anchorGravity, behavior, dodgeInsetEdges,
// insetEdge, keyline).
package styleable;

public final class CoordinatorStyleables {
    private CoordinatorStyleables() {}

    public static final int[] layoutAttrs = androidx.coordinatorlayout.R.styleable.CoordinatorLayout_Layout;
}
