/*
 * Runs one activity's setup when its Context becomes available, with mode choosing which concrete
 * activity type the stored reference is cast to. Registered as an OnContextAvailableListener,
 * onContextAvailable is called during the activity's onCreate, so work done here is in place
 * before the rest of creation. Modes 0 to 17 and 19 to 22 call initListeners on a specific
 * activity type. Mode 18 installs AppCompat's delegate instead, and any value outside 0 to 22 goes
 * to the widget configure screen. The constructor used, the activity passed and the mode must
 * agree, because a mismatch only fails, with ClassCastException, when the callback runs.
 */
package alarm.db;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import android.content.Context;
import android.os.Bundle;

import app.base.BaseActivity;
import app.ads2.AdActivity2;
import app.ui.weather.ActivityTarget;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.MainActivity;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AddAlarmActivity;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.PreviewAlarmActivity;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.details.CountryDetailsActivity;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.favorite.MostFavoriteActivity;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.feedback.FeedbackActivity;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.language.LanguageActivity;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.premium.PremiumActivity;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.privacy.PrivacyPolicyActivity;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.AddReminderActivity;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.ReminderActivity;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.ReminderPreviewActivity;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.settings.SettingsActivity;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.splash.SplashClockActivity;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.theme_activity.ThemeActivity;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.just_clock_activity.JustClockActivity;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.set_wallpaper_activity.SetWallpaperActivity;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.widgets.ClockWeatherWidgetConfigureActivity;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_reminder_manager.ReminderRingActivity;

public final class InjectorCallback implements OnContextAvailableListener {
    /**
     * Typed as AppCompatActivity so that both constructors can store their argument; each case
     * narrows it to the type it needs.
     */
    public final AppCompatActivity activity;
    public final int mode;

    /**
     * Used for every mode whose activity extends BaseActivity.
     */
    public InjectorCallback(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.activity = baseActivity;
    }

    /** For the weather screen, whose base (ActivityTarget) is not a BaseActivity. */
    public InjectorCallback(ActivityTarget activityTarget, int mode) {
        this.mode = mode;
        this.activity = activityTarget;
    }

    @Override // OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        switch (this.mode) {
            // Mode 0 reaches RingingActivityInjector.initListeners, which fills the ringing
            // activity's dependencies on its first call only.
            case 0:
                ((RingingActivityInjector) this.activity).initListeners();
                return;
            case 1:
                ((ReminderRingActivity) this.activity).initListeners();
                return;
            case 2:
                ((AdActivity2) this.activity).initListeners();
                return;
            case 3:
                ((AddAlarmActivity) this.activity).initListeners();
                return;
            case 4:
                ((PreviewAlarmActivity) this.activity).initListeners();
                return;
            // Mode 5 casts only to BaseActivity, so it runs whichever initListeners override the
            // stored activity has.
            case 5:
                ((BaseActivity) this.activity).initListeners();
                return;
            case 6:
                ((CountryDetailsActivity) this.activity).initListeners();
                return;
            case 7:
                ((MostFavoriteActivity) this.activity).initListeners();
                return;
            case 8:
                ((FeedbackActivity) this.activity).initListeners();
                return;
            case 9:
                ((LanguageActivity) this.activity).initListeners();
                return;
            case 10:
                ((PremiumActivity) this.activity).initListeners();
                return;
            case 11:
                ((PrivacyPolicyActivity) this.activity).initListeners();
                return;
            case 12:
                ((AddReminderActivity) this.activity).initListeners();
                return;
            case 13:
                ((ReminderActivity) this.activity).initListeners();
                return;
            case 14:
                ((ReminderPreviewActivity) this.activity).initListeners();
                return;
            case 15:
                ((SettingsActivity) this.activity).initListeners();
                return;
            case 16:
                ((SplashClockActivity) this.activity).initListeners();
                return;
            case 17:
                ((ThemeActivity) this.activity).initListeners();
                return;
            // Mode 18 is the only one that does not call initListeners. It works on the activity
            // through its AppCompatActivity type, and the two delegate calls stay on either side of
            // the registry lookup for "androidx:appcompat".
            case 18:
                AppCompatActivity appCompatOwner = this.activity;
                AppCompatDelegate delegate = appCompatOwner.getDelegate();
                // installViewFactory has to run before any layout inflation so that AppCompat's
                // inflater factory is in place when views are created.
                delegate.installViewFactory();
                // Returns null on a fresh start, and returns the saved Bundle only once; a second
                // call with the same key gets null.
                Bundle restoredState = appCompatOwner.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
                // The delegate receives that Bundle, or null, so it can restore its own state.
                delegate.onCreate(restoredState);
                return;
            case 19:
                ((JustClockActivity) this.activity).initListeners();
                return;
            case 20:
                ((SetWallpaperActivity) this.activity).initListeners();
                return;
            case 21:
                ((MainActivity) this.activity).initListeners();
                return;
            // Mode 22 goes with the ActivityTarget constructor, since that type is not a
            // BaseActivity.
            case 22:
                ((ActivityTarget) this.activity).initListeners();
                return;
            // Any mode above 22 or below 0 expects a ClockWeatherWidgetConfigureActivity.
            default:
                ((ClockWeatherWidgetConfigureActivity) this.activity).initListeners();
                return;
        }
    }
}
