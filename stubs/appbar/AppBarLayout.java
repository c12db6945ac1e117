// Stand-in for AppBarLayout's internal inset fields (last insets s, status-bar foreground G, top inset) that MultiCallbackHolder's insets branch touches; no job of the app reaches it.
package appbar;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.core.view.WindowInsetsCompat;

public class AppBarLayout extends FrameLayout {
    public WindowInsetsCompat s;
    public Object G;
    public int topInset;

    public AppBarLayout(Context context) {
        super(context);
    }
}
