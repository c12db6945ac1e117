// Stand-in for a library delegate (renamed T3.d_2) used by TaskRunnable kind 6; no job of the app reaches it; it holds only the members the code touches.
package T3;

import android.view.View;

public class d_2 {
    public void b(b_2 value, View view, boolean flag) {
    }
}
