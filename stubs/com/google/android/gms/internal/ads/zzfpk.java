// Stand-in for an AdMob internal latency listener (com.google.android.gms.internal.ads.zzfpk) that library/version/ComponentHolder implements; no job of the app reaches it.
package com.google.android.gms.internal.ads;

public interface zzfpk {
    void zza(int code, long startMillis);

    void zzb(int code, long startMillis, String message);
}
