/*
 * Inflates activity_add_reminder and holds its root plus fourteen child views in final fields, so
 * a screen looks each view up only once. Both inflate overloads end in bind, which finds every
 * view by id under the inflated root and passes them to the private constructor in parameter
 * order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R;

/** View binding of activity_add_reminder (AddReminderActivity). */
public final class AddReminderBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. It is typed as LinearLayout because bind casts the
     * inflated root to that class.
     */
    private final LinearLayout rootView;
    public final ImageView backButton;
    public final TextView previewButton;
    public final ViewPager categoryPager;
    public final TextView categoryText;
    public final TextView dateText;
    public final TextView timeText;
    /** The repeat choice (once / every Wednesday / weekdays); tapping it opens the repeat menu. */
    public final TextView repeatText;
    public final TextView soundNameText;
    public final RadioGroup priorityGroup;
    public final RadioButton priorityLow;
    public final RadioButton priorityMedium;
    /** Vibrate with the reminder sound. */
    public final SwitchCompat alarmSwitch;
    public final EditText noteInput;
    public final TextView saveButton;

    /**
     * Private, so instances come only from bind, which passes the views in exactly this parameter
     * order. Reordering these parameters without reordering bind's arguments would silently swap
     * views of the same type, such as the many TextViews.
     */
    private AddReminderBinding(LinearLayout rootView, ImageView backButton, TextView previewButton,
                               ViewPager categoryPager, TextView categoryText, TextView dateText, TextView timeText,
                               TextView repeatText, TextView soundNameText, RadioGroup priorityGroup,
                               RadioButton priorityLow, RadioButton priorityMedium, SwitchCompat alarmSwitch,
                               EditText noteInput, TextView saveButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.previewButton = previewButton;
        this.categoryPager = categoryPager;
        this.categoryText = categoryText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.repeatText = repeatText;
        this.soundNameText = soundNameText;
        this.priorityGroup = priorityGroup;
        this.priorityLow = priorityLow;
        this.priorityMedium = priorityMedium;
        this.alarmSwitch = alarmSwitch;
        this.noteInput = noteInput;
        this.saveButton = saveButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no layout params from a parent and is not attached
     * anywhere.
     */
    public static AddReminderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AddReminderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attach false, so the returned root is the layout's
        // own view; it is then added by hand. The parent still supplies layout params for the
        // root. Passing attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_add_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Uses plain findViewById on root, which can also match root itself. A view the layout lacks
     * is stored as null here rather than throwing. The cast of root throws ClassCastException when
     * the layout's top view is not a LinearLayout.
     */
    public static AddReminderBinding bind(View root) {
        return new AddReminderBinding((LinearLayout) root,
                root.findViewById(R.id.addReminderBack),
                root.findViewById(R.id.addReminderPreview),
                root.findViewById(R.id.addReminderCategoryPager),
                root.findViewById(R.id.addReminderCategory),
                root.findViewById(R.id.addReminderDate),
                root.findViewById(R.id.addReminderTime),
                root.findViewById(R.id.addReminderRepeat),
                root.findViewById(R.id.addReminderSound),
                root.findViewById(R.id.addReminderPriority),
                root.findViewById(R.id.addReminderPriorityLow),
                root.findViewById(R.id.addReminderPriorityMedium),
                root.findViewById(R.id.addReminderVibrate),
                root.findViewById(R.id.addReminderNote),
                root.findViewById(R.id.addReminderSave));
    }
}
