// Stand-in for material's BottomSheetDialog edge-to-edge callback (library internal) that library/version/ComponentHolder's bottom-sheet-insets role installs; no job of the app reaches it.
package sheet;

import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import view.WindowInsetsCompat;

public class EdgeToEdgeHandler extends BottomSheetBehavior.BottomSheetCallback {
    private final View container;
    private final WindowInsetsCompat insets;
    private Window window;

    public EdgeToEdgeHandler(View container, WindowInsetsCompat insets) {
        this.container = container;
        this.insets = insets;
    }

    public void setWindow(Window window) {
        this.window = window;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // The sheet keeps the top inset as padding while it is expanded under the status bar.
        if (insets != null && bottomSheet.getTop() < insets.top) {
            bottomSheet.setPadding(bottomSheet.getPaddingLeft(), insets.top - bottomSheet.getTop(),
                    bottomSheet.getPaddingRight(), bottomSheet.getPaddingBottom());
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        onStateChanged(bottomSheet, 0);
    }
}
