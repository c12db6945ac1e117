// Stand-in for androidx.core ResourcesCompat's font loading under the name the Material
// TextAppearance copy (app/typography) calls; hands on to the real public ResourcesCompat API
// (its 7-argument loadFont is private): cachedOnly reads the font cache, a callback loads
// asynchronously, otherwise the font is loaded at once.
package app.res;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

public final class FontResources {
    public static final ThreadLocal<TypedValue> TYPED_VALUE = new ThreadLocal<>();

    private FontResources() {
    }

    public static Typeface getFont(Context context, int id) {
        return ResourcesCompat.getFont(context, id);
    }

    public static Typeface loadFont(Context context, int id, TypedValue value, int style,
                                    ResourcesCompat.FontCallback callback, boolean fromLayoutInflater,
                                    boolean cachedOnly) {
        if (cachedOnly) {
            return ResourcesCompat.getCachedFont(context, id);
        }
        if (callback != null) {
            ResourcesCompat.getFont(context, id, callback, null);
            return null;
        }
        return ResourcesCompat.getFont(context, id, value, style, null);
    }
}
