// Stand-in for androidx.core ColorUtils under the renamed name library copies use (M.c_2):
// a = its temporary array, d = colour with a new alpha component; hands on to the real ColorUtils.
package M;

import androidx.core.graphics.ColorUtils;

public final class c_2 {
    public static final ThreadLocal<double[]> a = new ThreadLocal<>();

    private c_2() {
    }

    public static int d(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
