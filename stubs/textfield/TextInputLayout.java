// Stand-in for material TextInputLayout's internal end-layout field (p_3) that TaskRunnable kind 21 re-lays out; no job of the app reaches it; it holds only the members the code touches.
package textfield;

import android.view.View;

public class TextInputLayout {
    public View p_3;
}
