// Stand-in for a Material navigation item view (renamed U3.d_2) as the badge layout copy
// (app/layout/LayoutChangeHandler kind 1) reads it: its icon (the badge anchor, z) and its badge (R).
package U3;

import android.view.View;

import com.google.android.material.badge.BadgeDrawable;

public class d_2 {
    public View z;
    public BadgeDrawable R;

    public d_2(View anchor, BadgeDrawable badge) {
        this.z = anchor;
        this.R = badge;
    }
}
