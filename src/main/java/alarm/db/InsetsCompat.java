/*
 * Static forwarders for platform calls. They build WindowInsets from scratch or from existing
 * insets and set each inset type, force popup menu icons, record styled attributes for view
 * inspection, and move the alarm and reminder services into the foreground. The inset setters act
 * on a builder from one of the two factories and only take effect when the caller builds it.
 */
package alarm.db;

import android.app.Notification;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.PopupMenu;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_alarm_manager.Top_AlarmRingService;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_reminder_manager.ReminderService;

public abstract class InsetsCompat {
    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    /**
     * Starts from a copy of every inset type already in windowInsets, so the apply methods replace
     * only the types they name.
     */
    public static WindowInsets.Builder newInsetsBuilderFrom(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }

    public static void applySystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void applySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void applyMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void applyTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static void applyStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    /**
     * Makes the menu show item icons, which a PopupMenu hides by default.
     */
    public static void forcePopupMenuIcons(PopupMenu popupMenu) {
        popupMenu.setForceShowIcon(true);
    }

    /**
     * Only stores attribute data for layout inspection and applies no styling; defStyleAttr is the
     * fixed resource value shown and defStyleRes is 0.
     */
    public static void saveCoordinatorStyleable(CoordinatorLayout coordinatorLayout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray) {
        coordinatorLayout.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, 2130968959, 0);
    }

    public static void startAlarmForeground(Top_AlarmRingService top_AlarmRingService, Notification notification) {
        // 23 is the id of the notification shown while the service runs, and it must not be 0; the
        // reminder service uses 24. 1024 is passed as the foreground service type.
        top_AlarmRingService.startForeground(23, notification, 1024);
    }

    public static void saveViewPagerStyleable(ViewPager2 viewPager2, Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray) {
        // Same as the coordinator helper, but with no default style attribute or default style
        // resource.
        viewPager2.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, 0, 0);
    }

    public static void startReminderForeground(ReminderService reminderService, Notification notification) {
        reminderService.startForeground(24, notification, 1024);
    }
}
