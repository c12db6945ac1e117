/*
 * Closes the AlertDialog it holds when clicked. Every mode runs the same dismiss() call, so the
 * mode value tells instances apart but does not change what a click does.
 */
package alarm.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    /**
     * Fixed at construction; the listener never shows this dialog, it only dismisses it on each
     * click.
     */
    public final AlertDialog dialog;
    public final int mode;

    public DialogDismissListener(AlertDialog alertDialog, int mode) {
        this.mode = mode;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        switch (mode) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            case 3:
                dialog.dismiss();
                return;
            case 4:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
