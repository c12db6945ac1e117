// Stand-in for appcompat's AlertController.AlertParams (library internal, renamed alert.AlertParams) that ui/settings/SettingsClickListener fills through common.AlertDialogBuilder.
package alert;

import android.view.View;

public class AlertParams {
    public View view;
    public boolean cancelable = true;
}
