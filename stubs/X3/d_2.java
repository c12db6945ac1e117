// Stand-in for material's RippleUtils under its renamed name (X3.d_2; b = sanitizeRippleDrawableColor); hands on
// to the real class.
package X3;

import android.content.res.ColorStateList;

import com.google.android.material.ripple.RippleUtils;

public final class d_2 {
    private d_2() {}

    public static ColorStateList b(ColorStateList rippleColor) {
        return RippleUtils.sanitizeRippleDrawableColor(rippleColor);
    }
}
