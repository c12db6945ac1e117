/*
 * Wraps a lone ConstraintLayout as a ViewBinding with no child views; getRoot() hands back the
 * layout given to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SimpleRootBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public SimpleRootBinding(
        ConstraintLayout rootView
    ) {
        this.rootLayout = rootView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
