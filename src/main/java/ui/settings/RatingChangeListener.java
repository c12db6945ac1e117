/*
 * Attached to the rating dialog's bar; it keeps the activity but ignores every rating change, so a
 * rating takes effect only through the dialog's action text.
 */
package ui.settings;

import android.widget.RatingBar;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.settings.SettingsActivity;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
   public final SettingsActivity activity;

   public RatingChangeListener(SettingsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
      // The chosen rating is not acted on.
   }
}
