/*
 * Passes a CoordinatorLayout's child add and remove events on to whatever listener is stored in
 * its mOnHierarchyChangeListener field, if any. Adds go straight through, while a removal first
 * has the layout run onChildViewsChanged(2).
 */
package androidx.coordinatorlayout.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class HierarchyChangeForwarder implements ViewGroup.OnHierarchyChangeListener {
    public final CoordinatorLayout layout;

    public HierarchyChangeForwarder(CoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewAdded(View parent, View child) {
        ViewGroup.OnHierarchyChangeListener listener = this.layout.mOnHierarchyChangeListener;
        if (listener != null) {
            listener.onChildViewAdded(parent, child);
        }
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewRemoved(View parent, View child) {
        // This runs before the forwarded call, so the layout has already reacted to the removal
        // when any outer listener hears of it.
        this.layout.onChildViewsChanged(2);
        ViewGroup.OnHierarchyChangeListener listener = this.layout.mOnHierarchyChangeListener;
        if (listener != null) {
            listener.onChildViewRemoved(parent, child);
        }
    }
}
