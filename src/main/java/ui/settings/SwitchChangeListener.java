/*
 * Writes a settings switch's new state to AppPrefs.prefs, choosing the key by the code given at
 * construction: 0 toggles the time format, every other value the tick sound.
 */
package ui.settings;

import alarm.util.AlarmUtils;

import app.prefs.AppPrefs;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
   public final int preference;

   public SwitchChangeListener(int preference) {

      this.preference = preference;
   }

   @Override
   public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
      SharedPreferences.Editor editor;
      switch (this.preference) {
         // Placing default first does not change matching; only 0 reaches the case below.
         default:
            if (isChecked) {
               editor = AppPrefs.prefs.edit().putBoolean("isTickSound", true);
            } else {
               editor = AppPrefs.prefs.edit().putBoolean("isTickSound", false);
            }
            editor.apply();
            break;
         case 0:
            if (isChecked) {
               AppPrefs.prefs.edit().putBoolean("TimeFormate", true).apply();
               // The static flag changes together with the stored key, so code reading AlarmUtils
               // sees the new format without reading preferences again.
               AlarmUtils.use24HourFormat = true;
            } else {
               AppPrefs.prefs.edit().putBoolean("TimeFormate", false).apply();
               AlarmUtils.use24HourFormat = false;
            }
            break;

      }
   }
}
