// Stand-in for AdMob's com.google.android.gms.ads.FullScreenContentCallback: events of a shown
// full-screen (interstitial) ad.
package com.google.android.gms.ads;

import E2.m_2;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(m_2 error) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }
}
