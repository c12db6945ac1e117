/*
 * Consumes the search key (keycode 84, KEYCODE_SEARCH) in a dialog, on both press and release, and
 * passes every other key on to normal handling.
 */
package alarm.db;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class SearchKeyListener implements DialogInterface.OnKeyListener {
    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return keyCode == 84;
    }
}
