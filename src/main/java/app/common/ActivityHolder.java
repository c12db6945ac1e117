package app.common;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.SearchView;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R;

import java.util.ArrayList;

/**
 * Hands a screen to work that reports back to it; kind says which:
 * 23: WeatherActivity, for GeocodeTask and WeatherFetchTask;
 * 10: MostFavoriteActivity's voice search result: the recognised text goes into its search box.
 */
public final class ActivityHolder implements ActivityResultCallback<ActivityResult> {
    public final Activity activity;
    public final int kind;

    public ActivityHolder(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (kind != 10 || result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        Intent data = result.getData();
        ArrayList<String> texts = data == null ? null : data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        if (texts != null && !texts.isEmpty()) {
            SearchView search = activity.findViewById(R.id.favouritesSearch);
            if (search != null) {
                search.setQuery(texts.get(0), true);
            }
        }
    }
}
