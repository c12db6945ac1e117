// Stand-in for CoordinatorLayout.Behavior as the library copy LayoutParams uses it (ChildBehavior): built by
// reflection from (Context, AttributeSet), told when it is attached to and detached from its layout params.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

public abstract class ChildBehavior {
    public ChildBehavior() {}

    public ChildBehavior(Context context, AttributeSet attrs) {}

    public void onAttach(LayoutParams params) {}

    public void onDetach() {}
}
