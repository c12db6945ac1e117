/*
 * One listener class serves several settings buttons, telling them apart by the integer code it
 * was built with. Each click runs the branch for that code: re-running the activity's view setup,
 * opening privacy or feedback screens, sharing the app link, showing a rating dialog, or opening
 * store pages through SettingsActivity.openUrl.
 */
package ui.settings;

import common.AlertDialogBuilder;

import app.clicks.MultiActionClickListener;
import app.ui.binding.RatingCardBinding;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.feedback.FeedbackActivity;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.privacy.PrivacyPolicyActivity;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.settings.SettingsActivity;

import alert.AlertParams;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Chooses the behaviour in onClick: 0 to 5 select fixed actions, and any other value falls to
     * default.
     */
    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        switch (this.action) {

            case 0:
                activity.initViews();
                break;
            case 1:
                activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
                break;
            case 2:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The share subject is the app name.
                String subject = activity.getString(R.string.app_name);
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(
                        Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                // Without an app that can handle ACTION_SEND, the click does nothing instead of
                // throwing from startActivity.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(Intent.createChooser(intent, "Share App"));
                    break;
                }
                break;

            case 3:
                // Builds the rating dialog from the inflated card layout, set as the dialog's
                // custom view and cancelable by touch or back.
                try {
                    RatingCardBinding binding = RatingCardBinding.inflateRating(LayoutInflater.from(activity.getActivityContext()));
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity.getActivityContext());
                    AlertParams params = (AlertParams) builder.params;
                    ConstraintLayout root = (ConstraintLayout) binding.rootGroup;
                    params.view = root;
                    params.cancelable = true;
                    Dialog dialog = builder.create();
                    dialog.show();
                    ((TextView) binding.getActionText()).setOnClickListener(new MultiActionClickListener(13, dialog, activity));
                    ((RatingBar) binding.ratingBar).setOnRatingBarChangeListener(new RatingChangeListener(activity));
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // Colour 0 is fully transparent ARGB, so the card's own background shows
                        // instead of the window's default frame.
                        window.setBackgroundDrawable(new ColorDrawable(0));
                    }
                } catch (Exception e) {
                }
                break;

            case 4:
                activity.startActivity(new Intent(activity, FeedbackActivity.class));
                break;
            case 5:
                // Opens the publisher's page of apps in the store.
                SettingsActivity.openUrl(activity, "https://play.google.com/store/apps/developer?id=Example+Studio");
                break;
            // Every unmatched code opens one fixed store listing.
            default:
                SettingsActivity.openUrl(activity, "https://play.google.com/store/apps/details?id=com.example.otherapp");
                break;
        }
    }
}
