// Stand-in for an AdMob internal (zzbsc): wraps the app's "native ad loaded" listener for the
// loader.
package com.google.android.gms.internal.ads;

import adformats.LoadedNativeAd;

public final class zzbsc {
    public final LoadedNativeAd.OnNativeAdLoadedListener listener;

    public zzbsc(LoadedNativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
