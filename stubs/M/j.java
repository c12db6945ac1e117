// Stand-in for core's TypefaceCompat holder (renamed M.j) used by TaskRunnable kind 25; no job of the app reaches it; it holds only the members the code touches.
package M;

import android.content.Context;
import android.graphics.Typeface;

import S.h_2;

public class j {
    public static final j a = new j();

    public Typeface r(Context context, h_2[] fonts, int style) {
        return null;
    }
}
