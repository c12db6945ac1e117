// Stand-in for core's TypefaceCompat holder used by TaskRunnable kind 25; no job of the app reaches it; it holds only the members the code touches.
package emoji;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceCompat {
    public static final TypefaceCompat a = new TypefaceCompat();

    public Typeface r(Context context, FontInfo[] fonts, int style) {
        return null;
    }
}
