// Stand-in for androidx.core's ContextCompat under its renamed name (J.j: getDrawable, getColor), handing on to the library.
package J;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class j {
    private j() {}

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
