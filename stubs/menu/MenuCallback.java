// Stand-in for appcompat's MenuBuilder.Callback (library internal, renamed menu.MenuCallback) that library/version/ComponentHolder and inputcontent/SessionCoordinator implement; no job of the app reaches it.
package menu;

import android.view.MenuItem;

public interface MenuCallback {
    default boolean onNavigationItemSelected(MenuModel menu, MenuItem item) {
        return false;
    }

    default void onMenuClosed(MenuModel menu) {
    }
}
