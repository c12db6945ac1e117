/*
 * Binds the after-alarm layout. inflate() inflates it with no parent, looks up twelve child views
 * by id under the root, and fails if any is absent. It then hands them, with the root first, to
 * the private constructor, which casts each one into its typed field. getRoot returns that root
 * ConstraintLayout.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R;

/** View binding of the screen shown after an alarm was stopped (layout activity_after_ring). */
public final class AfterRingBinding implements ViewBinding {
    public final ConstraintLayout layout;
    public final TextView tvGreeting;
    public final TextView tvNextAlarm;
    public final LinearLayout tvReminderDetail;
    public final TextView tvReminderTitle;
    public final TextView tvNextEvents;
    public final ImageView imageReminder;
    public final ProgressBar weatherProgress;
    public final TextView weatherContent;
    public final TextView btnAlarmOne;
    public final TextView btnAlarmTwo;
    public final TextView btnAlarmThree;
    public final RecyclerView recyclerWallpapers;

    /**
     * Slot 0 is the root, and slots 1 to 12 follow the ids array in inflate in order. Reordering
     * either side causes a ClassCastException or binds the wrong view.
     */
    private AfterRingBinding(View[] v) {
        layout = (ConstraintLayout) v[0];
        tvGreeting = (TextView) v[1];
        tvNextAlarm = (TextView) v[2];
        tvReminderDetail = (LinearLayout) v[3];
        tvReminderTitle = (TextView) v[4];
        tvNextEvents = (TextView) v[5];
        imageReminder = (ImageView) v[6];
        weatherProgress = (ProgressBar) v[7];
        weatherContent = (TextView) v[8];
        btnAlarmOne = (TextView) v[9];
        btnAlarmTwo = (TextView) v[10];
        btnAlarmThree = (TextView) v[11];
        recyclerWallpapers = (RecyclerView) v[12];
    }

    @Override
    public ConstraintLayout getRoot() {
        return layout;
    }

    public static AfterRingBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's root view unattached; the
        // caller must place it itself.
        View root = inflater.inflate(R.layout.activity_after_ring, null, false);
        int[] ids = {R.id.after_ring_greeting, R.id.after_ring_next_alarm, R.id.after_ring_reminder,
                R.id.after_ring_reminder_title, R.id.after_ring_next_events, R.id.after_ring_reminder_image,
                R.id.after_ring_weather_progress, R.id.after_ring_weather, R.id.after_ring_button_one,
                R.id.after_ring_button_two, R.id.after_ring_button_three, R.id.after_ring_wallpapers};
        // One extra slot keeps the root at index 0, so id i lands at i + 1. For example,
        // after_ring_wallpapers, the twelfth id (i = 11), fills slot 12.
        View[] views = new View[ids.length + 1];
        views[0] = root;
        for (int i = 0; i < ids.length; i++) {
            views[i + 1] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i + 1] == null) {
                // Fails at once, naming the missing id's resource name, so a layout lacking any of
                // the twelve views never yields a half-filled binding.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        return new AfterRingBinding(views);
    }
}
