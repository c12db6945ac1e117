// Stand-in for Material's NavigationBarItemView (its fields are private there) as the badge layout copy
// (app/layout/LayoutChangeHandler kind 1) reads it: its icon (the badge anchor, z) and its badge (R).
package navigation;

import android.view.View;

import com.google.android.material.badge.BadgeDrawable;

public class NavigationBarItemView {
    public View z;
    public BadgeDrawable R;

    public NavigationBarItemView(View anchor, BadgeDrawable badge) {
        this.z = anchor;
        this.R = badge;
    }
}
