// Stand-in for AdMob's InterstitialAd (renamed R2.a_2 in the code). This build has no ad server:
// every load reports "no fill" to the callback, on the main thread, as the SDK reports results.
// So no interstitial is ever shown and every ad path goes on to the user's action.
package R2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;

import E2.g_2;
import E2.m_2;

public abstract class a_2 {
    /** AdRequest.ERROR_CODE_NO_FILL. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static void load(Context context, String adUnitId, g_2 request, b_2 callback) {
        Log.d("Ads", "Interstitial load for " + adUnitId + ": no ad server in this build");
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(
                new m_2(ERROR_CODE_NO_FILL, "No ad server in this build.", "com.google.android.gms.ads")));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
