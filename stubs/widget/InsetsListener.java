// Stand-in for AppBarLayout's window-insets listener (renamed widget.InsetsListener) that MultiCallbackHolder implements; no job of the app reaches it.
package widget;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public interface InsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
