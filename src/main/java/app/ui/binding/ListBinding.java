/*
 * Pairs a ConstraintLayout root with one RecyclerView for several layouts. layoutVariant records
 * which layout was bound, but every branch of getRoot() returns the same rootLayout, so the
 * variant matters only to callers that read the field.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final RecyclerView listView;
    // Which of the layouts sharing this binding class is held
    public final int layoutVariant;
    public ListBinding(
        ConstraintLayout rootView, RecyclerView firstView,
        int variant
    ) {
        layoutVariant = variant;
        this.rootLayout = rootView;
        this.listView = firstView;
    }

    @Override
    public View getRoot() {
        // No cast is needed because rootLayout is already typed ConstraintLayout; each case,
        // including the default, returns it unchanged.
        switch (layoutVariant) {
            case 0: {
                return rootLayout;
            }
            case 1: {
                return rootLayout;
            }
            case 2: {
                return rootLayout;
            }
            case 3: {
                return rootLayout;
            }
            case 4: {
                return rootLayout;
            }
            default: {
                return rootLayout;
            }
        }
    }

}
