// Stand-in for material's MotionUtils under renamed members (util.MotionUtils: U = resolveThemeInterpolator, T = resolveThemeDuration) used by cardview/helper/MaterialCardViewHelper; hands on to the library.
package util;

import android.animation.TimeInterpolator;
import android.content.Context;

public final class MotionUtils {
    private MotionUtils() {}

    public static TimeInterpolator U(Context context, int attrResId, TimeInterpolator defaultInterpolator) {
        return com.google.android.material.motion.MotionUtils.resolveThemeInterpolator(context, attrResId, defaultInterpolator);
    }

    public static int T(Context context, int attrResId, int defaultDuration) {
        return com.google.android.material.motion.MotionUtils.resolveThemeDuration(context, attrResId, defaultDuration);
    }
}
