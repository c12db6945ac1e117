// Stand-in for AdMob's InterstitialAd. This build has no ad server:
// every load reports "no fill" to the callback, on the main thread, as the SDK reports results.
// So no interstitial is ever shown and every ad path goes on to the user's action.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    /** AdRequest.ERROR_CODE_NO_FILL. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        Log.d("Ads", "Interstitial load for " + adUnitId + ": no ad server in this build");
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(
                new LoadAdError(ERROR_CODE_NO_FILL, "No ad server in this build.", "com.google.android.gms.ads")));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
