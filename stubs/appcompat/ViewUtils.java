// Stand-in for AppCompat ViewUtils' SDK_LEVEL_SUPPORTS_AUTOSIZE (package-private there) read by the SearchView
// drop-down layout copy (app/layout/LayoutChangeHandler): whether the platform lays out
// right-to-left aware auto-sizing (API 27+).
package appcompat;

import android.os.Build;

public final class ViewUtils {
    public static final boolean SDK_LEVEL_SUPPORTS_AUTOSIZE = Build.VERSION.SDK_INT >= 27;

    private ViewUtils() {
    }
}
