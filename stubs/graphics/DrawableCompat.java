// Stand-in for androidx.core's DrawableCompat.setTintList under a renamed name (graphics.DrawableCompat.h), handing on to the library.
package graphics;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public final class DrawableCompat {
    private DrawableCompat() {}

    public static void h(Drawable drawable, ColorStateList tint) {
        androidx.core.graphics.drawable.DrawableCompat.setTintList(drawable, tint);
    }
}
