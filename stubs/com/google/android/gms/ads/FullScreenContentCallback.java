// Stand-in for AdMob's com.google.android.gms.ads.FullScreenContentCallback: events of a shown
// full-screen (interstitial) ad.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(LoadAdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }
}
