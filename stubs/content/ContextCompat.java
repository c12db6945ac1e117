// Stand-in for androidx.core's DrawableCompat.wrap under a renamed name (content.ContextCompat.a0), handing on to the library.
package content;

import android.graphics.drawable.Drawable;

public final class ContextCompat {
    private ContextCompat() {}

    public static Drawable a0(Drawable drawable) {
        return androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
    }
}
