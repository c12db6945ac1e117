// Stand-in for a material dropdown end-icon delegate (renamed d4.j) used by TaskRunnable kind 20; no job of the app reaches it; it holds only the members the code touches.
package d4;

import android.widget.AutoCompleteTextView;

public class j {
    public AutoCompleteTextView h;
    public boolean m;

    public void t(boolean showing) {
        m = showing;
    }
}
