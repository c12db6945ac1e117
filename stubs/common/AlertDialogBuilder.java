// Stand-in for appcompat's AlertDialog.Builder as ui/settings/SettingsClickListener uses it (renamed common.AlertDialogBuilder, its params exposed): it is the real builder, applying params' view and cancelable on create().
package common;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import alert.AlertParams;

public class AlertDialogBuilder extends AlertDialog.Builder {
    public final Object params = new AlertParams();

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialog create() {
        AlertParams p = (AlertParams) params;
        if (p.view != null) {
            setView(p.view);
        }
        setCancelable(p.cancelable);
        return super.create();
    }
}
