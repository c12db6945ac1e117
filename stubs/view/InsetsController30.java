// Stand-in for androidx.core's WindowInsetsControllerCompat.Impl30 (library internal, renamed view.InsetsController30) built by library/version/ComponentHolder; no job of the app reaches it.
package view;

import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public class InsetsController30 extends InsetsController {
    public WindowInsetsController controller;

    public InsetsController30(View view) {
        super(view);
    }

    @Override
    public void setSystemBarsVisible(boolean visible) {
        WindowInsetsController target = controller;
        if (target == null && view != null) {
            target = view.getWindowInsetsController();
        }
        if (target == null) {
            super.setSystemBarsVisible(visible);
        } else if (visible) {
            target.show(WindowInsets.Type.systemBars());
        } else {
            target.hide(WindowInsets.Type.systemBars());
        }
    }
}
