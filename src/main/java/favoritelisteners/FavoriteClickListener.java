package favoritelisteners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.favorite.MostFavoriteActivity;

/**
 * Header buttons of the most favourite screen: kind 0 is back (the activity's initViews: ad step,
 * then close); any other kind starts voice search, whose text the result callback puts into the
 * search box.
 */
public final class FavoriteClickListener implements View.OnClickListener {
    public final MostFavoriteActivity activity;
    public final int kind;

    public FavoriteClickListener(MostFavoriteActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.initViews();
            return;
        }
        try {
            PackageManager packageManager = activity.getPackageManager();
            Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            // Started only when some activity handles speech recognition; otherwise the tap does nothing.
            if (!packageManager.queryIntentActivities(intent, 0).isEmpty()) {
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                intent.putExtra("android.speech.extra.PROMPT", "Speak Now");
                intent.putExtra("android.speech.extra.MAX_RESULTS", 1);
                activity.getResultLauncher().launch(intent);
            }
        } catch (Exception ignored) {
        }
    }
}
