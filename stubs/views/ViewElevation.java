// Stand-in for androidx.core's ViewCompat.getZ under the name library copies use; hands on to the library.
package views;

import android.view.View;

public final class ViewElevation {
    private ViewElevation() {}

    public static float getZ(View view) {
        return androidx.core.view.ViewCompat.getZ(view);
    }
}
