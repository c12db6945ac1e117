// Stand-in for androidx.core's AccessibilityViewCommand (renamed accessibility.ViewCommand) that inputcontent/SessionCoordinator implements for DrawerLayout; no job of the app reaches it.
package accessibility;

import android.view.View;

public interface ViewCommand {
    boolean perform(View view);
}
