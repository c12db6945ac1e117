// Stand-in for material's DropdownMenuEndIconDelegate (package-private there) used by TaskRunnable kind 20; no job of the app reaches it; it holds only the members the code touches.
package textfield;

import android.widget.AutoCompleteTextView;

public class DropdownMenuEndIconDelegate {
    public AutoCompleteTextView h;
    public boolean m;

    public void t(boolean showing) {
        m = showing;
    }
}
