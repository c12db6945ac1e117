/*
 * Full-screen ringing screen for one alarm, opened with the alarm's row id in the "id" extra.
 * onCreate shows it over the lock screen, paints the chosen theme, starts a clock that updates
 * each minute, counts down a once-a-day counter in the alarm_pref preferences, and registers a
 * screen-off receiver. Turning the screen off and the power key both go through dismissAlarm,
 * which stops Top_AlarmRingService, books the snooze with rescheduleAlarm, shows a notification
 * and a toast, and finishes. dbHelper and alarmId are set in onCreate, so neither dismissal path
 * should run before it. onDestroy releases the shared wake lock and unregisters both receivers.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_alarm_manager;

import alarm.db.AlarmDatabase;
import alarm.db.InjectorCallback;
import alarm.db.KeyguardExitWakeLock;
import alarm.db.ReceiverDispatcher;
import alarm.db.RingingActivityInjector;
import alarm.db.RingingClickListener;

import alarm.util.AlarmUtils;

import ads.AdPlacement;
import app.ui.binding.ListItemBinding;
import androidx.core.content.ContextCompat;
import model.ClockTheme;
import app.prefs.AppPrefs;
import app.common.AppUtils;

import core.DateUtils;

import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.MainActivity;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AlarmBroadcastReceiver;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class AlarmRingingActivity extends RingingActivityInjector {

    /**
     * Static, so it is shared by every instance; onDestroy releases it only when it is non-null
     * and still held.
     */
    public static PowerManager.WakeLock wakeLock;
    /**
     * Created in onCreate; rescheduleAlarm and dismissAlarm read the alarm row through it, so they
     * depend on onCreate having run.
     */
    public AlarmDatabase dbHelper;
    public ListItemBinding binding;
    /**
     * Row id of the ringing alarm, read from the "id" extra in onCreate; an intent without that
     * extra gives 0.
     */
    public int alarmId;
    /**
     * Registered for ACTION_TIME_TICK in onCreate and unregistered in onDestroy; if registration
     * never happened, the failing unregister in onDestroy is caught.
     */
    public ReceiverDispatcher timeTickReceiver = null;
    public PowerButtonReceiver powerReceiver;

    public AlarmRingingActivity() {
        injected = false;
        // InjectorCallback gets this activity and 0, and runs once the activity's context becomes
        // available.
        this.addOnContextAvailableListener(new InjectorCallback(this, 0));
        AlarmRingingActivity.this.alarmId = 0;
    }

    /**
     * Turning the screen off dismisses the ringing alarm, which schedules the snooze. It acts on
     * the ringing screen that registered it, whatever context the broadcast hands it.
     */
    public class PowerButtonReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The null check comes first so that a broadcast with no action is ignored; only
            // ACTION_SCREEN_OFF leads to dismissal.
            if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                dismissAlarm();
            }
        }
    }

    /**
     * Schedules a one-off alarm snoozeInterval minutes (cursor column 10) from now. For example, 5
     * at 07:00 gives 07:05. A cursor or scheduling error here propagates to the caller.
     */
    public void rescheduleAlarm() {
        // Column 10 is read straight away, which relies on the returned cursor already sitting on
        // the alarm's row.
        Cursor alarm = dbHelper.getAlarmById(alarmId);
        int id = alarmId;
        int snoozeInterval = alarm.getInt(10);
        try {
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

            Intent alarmIntent = new Intent(this, Top_AlarmReceiver.class);
            Intent replaceIntent = new Intent(this, AlarmBroadcastReceiver.class);

            alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            alarmIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The type "s" + id keeps each alarm's PendingIntent distinct, and Top_AlarmReceiver
            // reads the id back by dropping the first character, so "s12" gives 12.
            alarmIntent.setType("s" + id);
            // Same type as scheduleAlarm gives the pre-alarm notice, so the cancel below matches it.
            replaceIntent.setType("a" + id);
            PendingIntent alarmPendingIntent;
            PendingIntent replacePendingIntent;

            // FLAG_IMMUTABLE exists only from API 23, so older versions build both PendingIntents
            // with FLAG_UPDATE_CURRENT instead.
            if (Build.VERSION.SDK_INT >= 23) {
                // Both PendingIntents use the alarm id as their request code; a cancel or replace
                // only matches when both the request code and the intent's class and type match.
                alarmPendingIntent = PendingIntent.getBroadcast(this, id, alarmIntent, PendingIntent.FLAG_IMMUTABLE);
                replacePendingIntent = PendingIntent.getBroadcast(this, id, replaceIntent, PendingIntent.FLAG_IMMUTABLE);

            } else {
                alarmPendingIntent = PendingIntent.getBroadcast(this, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                replacePendingIntent = PendingIntent.getBroadcast(this, id, replaceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            PendingIntent viewPendingIntent;
            if (Build.VERSION.SDK_INT >= 23) {
                // The alarm-clock info carries this intent as the one the system offers for
                // showing the upcoming alarm; it opens MainActivity.
                viewPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
            } else {
                viewPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // Calendar.add carries the minutes over into hours and days, so a snooze of 30 at
            // 23:50 gives 00:20 on the next day.
            calendar.add(Calendar.MINUTE, snoozeInterval);

            // Cancelling matches an equal PendingIntent: the same receiver class, the type "a" +
            // id and the request code id.
            alarmManager.cancel(replacePendingIntent);
            AlarmManager.AlarmClockInfo info = new AlarmManager.AlarmClockInfo(calendar.getTimeInMillis(), viewPendingIntent);
            // setAlarmClock fires at the exact time, also while the device idles, and replaces any
            // alarm already set with an equal PendingIntent, so repeated snoozes keep only the
            // latest time.
            alarmManager.setAlarmClock(info, alarmPendingIntent);

        } finally {
            // The cursor is closed even when scheduling throws; the exception itself still reaches
            // the caller.
            alarm.close();
        }
    }


    /**
     * Order matters: the sound stops first, then the snooze is booked, then the user is told. The
     * notification and the toast each reopen the row and fail on their own. A failure in
     * stopService or rescheduleAlarm skips everything after it, including finish, so the screen
     * then stays open.
     */
    public void dismissAlarm() {
        try {
            stopService(new Intent(this, Top_AlarmRingService.class));
            rescheduleAlarm();

            try {
                Cursor alarm = dbHelper.getAlarmById(alarmId);
                int snoozeMin = alarm.getInt(10);
                alarm.close();
                // The snooze minutes are passed both as text and as a number, for example "5" and
                // 5.
                AlarmUtils.showSnoozeNotification(this, alarmId, Integer.toString(snoozeMin), snoozeMin);
            } catch (Exception ignored) {
            }

            try {
                Cursor alarm = dbHelper.getAlarmById(alarmId);
                int snoozeMin = alarm.getInt(10);
                alarm.close();
                // replaceAll reads the replaceTime string as a regular expression and puts the
                // minutes in place of every match, so a 5-minute snooze shows 5 in the message.
                Toast.makeText(this, getString(R.string.snooze_set_toast).replaceAll(getString(R.string.replaceTime), String.valueOf(snoozeMin)), Toast.LENGTH_SHORT).show();
            } catch (Exception ignored) {
            }
            // Finishing leads to onDestroy, which releases the wake lock and the receivers.
            finish();

        } catch (Exception ignored) {
        }
    }

    /**
     * Both the layout and the flags are set up here before any receiver is registered; alarmId is
     * read before the screen-off receiver is registered at the end.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ListItemBinding.inflate(getLayoutInflater());

        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        final Window win = getWindow();
        // These flags let the window show over the lock screen and dismiss a keyguard that isn't
        // secure; exitKeyguardSecurely then asks for the keyguard to go and reports back to
        // KeyguardExitWakeLock.
        win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        keyguardManager.exitKeyguardSecurely(new KeyguardExitWakeLock(this, 0));

        // The binding has to be set as the content first, because the findViewById calls below
        // look up the clock inside this layout.
        setContentView((ConstraintLayout) binding.rootView);

        dbHelper = new AlarmDatabase(this.getApplicationContext());

        // Theme index 4 keeps the layout's default background
        SharedPreferences preferences = AppPrefs.INSTANCE.getPrefs();
        if (AppPrefs.INSTANCE.getThemePos() != 4) {
            // The stored theme position indexes the list from AppUtils.getThemes, and that theme's
            // backgroundRes paints the inner view.
            ClockTheme theme = AppUtils.getThemes(context).get(AppPrefs.INSTANCE.getThemePos());
            Drawable background = ContextCompat.getDrawable(context, theme.backgroundRes);
            ((ConstraintLayout) binding.innerView).setBackground(background);
        }

        TextView alarmSubtitle = (TextView) binding.descriptionView;
        alarmSubtitle.setOnClickListener(new RingingClickListener(this, 0));

        LinearLayout rootLayout = (LinearLayout) binding.contentView;
        rootLayout.setOnClickListener(new RingingClickListener(this, 1));


        // The dispatcher built with 0 gets the clock TextView as its target and is also kept as
        // timeTickReceiver, so onDestroy can unregister it.
        ReceiverDispatcher clockReceiver = new ReceiverDispatcher(0);
        clockReceiver.setTarget((TextView) findViewById(R.id.clock));
        timeTickReceiver = clockReceiver;

        TextView clock = findViewById(R.id.clock);
        BroadcastReceiver btrTextClock = timeTickReceiver;

        try {
            IntentFilter timeTickfilter = new IntentFilter(Intent.ACTION_TIME_TICK);
            // getTextSize returns pixels, so the size is set back in COMPLEX_UNIT_PX, and 40 px
            // becomes 80 px; a recreated activity inflates the layout again, so the doubling
            // doesn't build up.
            clock.setTextSize(TypedValue.COMPLEX_UNIT_PX, 2.0f * clock.getTextSize());
            // ACTION_TIME_TICK is a system broadcast, so it still reaches a receiver that is
            // registered as not exported.
            ContextCompat.registerReceiver(AlarmRingingActivity.this, btrTextClock, timeTickfilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            // The text is filled in now, because the time tick only arrives at the next change of
            // minute.
            AlarmUtils.updateClockText(clock);

        } catch (Exception ignored) {

        }

        // While this screen shows, the hardware volume keys change the alarm stream.
        setVolumeControlStream(AudioManager.STREAM_ALARM);

        Intent ringingActivityIntent = getIntent();
        // This is read before the screen-off receiver is registered, so a dismissal started by
        // that receiver snoozes this alarm and not id 0.
        alarmId = ringingActivityIntent.getIntExtra("id", 0);

        Log.d("CheckLogError", "decrementSuggestEvaluationCounter");
        // -100 marks the counter as unset: the first time, it starts at a random value and today's
        // date is stored.
        if (getSharedPreferences("alarm_pref", MODE_PRIVATE).getInt("suggest_evaluation_counter_key", -100) == -100) {
            final Random random = new Random();
            // nextInt(15) gives 0 to 14, so the counter starts between 15 and 29.
            int initialCounter = random.nextInt(15) + 15;

            final SharedPreferences sharedPreferences = getSharedPreferences("alarm_pref", MODE_PRIVATE);
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("suggest_evaluation_counter_key", initialCounter);
            Log.d("CheckLogError", "RESET: initialCounter=" + initialCounter);
            editor.putInt("suggest_evaluation_date_key", DateUtils.today());
            editor.apply();
        } else {
            final int counter = getSharedPreferences("alarm_pref", MODE_PRIVATE).getInt("suggest_evaluation_counter_key", -100);
            // When the counter reaches 0 it stays there, because only positive values count down.
            if (counter > 0) {
                final SharedPreferences sharedPreferences = getSharedPreferences("alarm_pref", MODE_PRIVATE);
                final SharedPreferences.Editor editor = sharedPreferences.edit();
                // The counter goes down at most once per DateUtils.today() value: a counter of 20
                // stored yesterday becomes 19 with today's date, and a second alarm on the same
                // day leaves it alone.
                if (sharedPreferences.getInt("suggest_evaluation_date_key", -1) != DateUtils.today()) {
                    final int newCounter = counter - 1;
                    editor.putInt("suggest_evaluation_counter_key", newCounter);
                    Log.d("CheckLogError", "DECREMENT: counter = " + newCounter + " in decrementSuggestEvaluationCounter.");
                    editor.putInt("suggest_evaluation_date_key", DateUtils.today());
                    editor.apply();
                }
            }
        }

        // This is registered last, after alarmId is set, so a screen-off from here on dismisses
        // the correct alarm.
        powerReceiver = new PowerButtonReceiver();
        IntentFilter powerIntentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(powerReceiver, powerIntentFilter);
    }

    @Override
    public void attachBaseContext(Context base) {
        // The activity's base context is whatever AdPlacement.wrapContext returns for the system's
        // context, so lookups on this activity go through that wrapper.
        super.attachBaseContext(AdPlacement.wrapContext(base));
    }

    public void onDestroy() {
        super.onDestroy();
        // onDestroy can run without this lock ever being acquired, so it is released only when it
        // is set and held.
        if (AlarmRingingActivity.wakeLock != null && AlarmRingingActivity.wakeLock.isHeld()) {
            AlarmRingingActivity.wakeLock.release();
        }

        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered, for example when the registration try in onCreate failed; that exception
            // is swallowed here.
            unregisterReceiver(timeTickReceiver);
        } catch (Exception ignored) {
        }

        // powerReceiver is assigned just before it is registered, so a non-null value means it was
        // registered.
        if (powerReceiver != null) {
            unregisterReceiver(powerReceiver);
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns false without reaching super.onKeyDown; power dismisses the alarm just as
        // the screen-off broadcast does.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
            case KeyEvent.KEYCODE_POWER:
                dismissAlarm();
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
