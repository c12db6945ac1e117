/*
 * Bundles three unrelated no-argument actions behind one Function0, chosen by kind, with sender
 * and action typed per case. Kind 0 unregisters a network callback. Kind 1 builds a
 * CountryPagingSource for a query from a CountryViewModel's scope and DAO. Any other kind
 * dismisses a dialog and opens the system live-wallpaper picker, preset to one of four clock
 * services.
 */
package app.common;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;

import app.database.CountryDao;
import app.database.CountryPagingSource;
import app.prefs.AppPrefs;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.searchClock.CountryViewModel;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.analog_fragment.components.AnalogClockOneService;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.analog_fragment.components.AnalogClockOneServiceTwo;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.digital_fragment.components.DigitalClockService;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.digital_fragment.components.DigitalClockServiceTwo;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.set_wallpaper_activity.SetWallpaperActivity;

/**
 * Clock action function wrapper.
 */
public final class ClockActionFunction implements kotlin.jvm.functions.Function0<Object> {
   /**
    * Selects the branch in invoke; sender and action must hold the types that branch casts to, or
    * invoke throws ClassCastException.
    */
   public final int kind;
   public final Object sender;
   public final Object action;

   public ClockActionFunction(int kind, Object sender, Object action) {
      super();
      this.kind = kind;
      this.sender = sender;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      switch(kind) {
      case 0:
         ((ConnectivityManager)sender).unregisterNetworkCallback((ConnectivityCallback)action);
         return unit;
      case 1:
         CountryViewModel viewModel = (CountryViewModel)sender;
         kotlinx.coroutines.CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
         CountryDao countryDao = viewModel.getCountryDao();
         String query = (String)action;
         // A new source is built on every call, using the view model's scope so its work is tied
         // to that view model.
         return new CountryPagingSource(scope, query, countryDao);
      default:
         ((AlertDialog)sender).dismiss();
         SetWallpaperActivity activity = (SetWallpaperActivity)action;

         Intent intent;
         try {
            intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            // Ordinal 0 picks the analog services and 1 the digital ones; any other mode throws,
            // and the catch below turns that into the toast.
            int ordinal = activity.getClockMode().ordinal();
            if (ordinal != 0) {
               if (ordinal != 1) {
                  throw new kotlin.NoWhenBranchMatchedException();
               }

               // Both preferences default to true, so with nothing stored the first service of
               // each pair is chosen.
               boolean digitalOne = AppPrefs.prefs.getBoolean("isDigitalOne", true);
               if (digitalOne) {
                  ComponentName component = new ComponentName(activity, DigitalClockService.class);
                  intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", component);
               } else {
                  ComponentName component = new ComponentName(activity, DigitalClockServiceTwo.class);
                  intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", component);
               }
            } else {
               boolean analogOne = AppPrefs.prefs.getBoolean("isAnalogOne", true);
               if (analogOne) {
                  ComponentName component = new ComponentName(activity, AnalogClockOneService.class);
                  intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", component);
               } else {
                  ComponentName component = new ComponentName(activity, AnalogClockOneServiceTwo.class);
                  intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", component);
               }
            }

            // Any failure while building or launching the intent, such as no activity handling the
            // action, shows a toast instead of propagating.
            activity.getActivityResultLauncher().launch(intent);
            return unit;
         } catch (Exception e) {
            Toast.makeText(activity.getContext(), "Download & Set Manually", Toast.LENGTH_SHORT).show();
            return unit;
         }
      }
   }
}
