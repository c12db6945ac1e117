// Stand-in for coil's ViewSizeResolver (library internal, renamed ui.sizing.ViewRef: the measured view) used by ui/sizing's pre-draw listener copies; no job of the app reaches it.
package ui.sizing;

import android.view.View;

public class ViewRef {
    public final View view;

    public ViewRef(View view) {
        this.view = view;
    }
}
