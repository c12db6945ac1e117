// Stand-in for androidx.core's WindowInsetsControllerCompat.Impl (library internal, renamed view.InsetsController) built by library/version/ComponentHolder; no job of the app reaches it.
package view;

import android.view.View;

public class InsetsController {
    public View view;

    public InsetsController(View view) {
        this.view = view;
    }

    /** Shows (visible) or hides the system bars of the view's window. */
    public void setSystemBarsVisible(boolean visible) {
        if (view != null) {
            view.setSystemUiVisibility(visible ? View.SYSTEM_UI_FLAG_VISIBLE
                    : View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
}
