// Stand-in for an AdMob internal (zzbdq): a group of client-side switches; zzc gates the
// background native load (off).
package com.google.android.gms.internal.ads;

public final class zzbdq {
    public static final zzbdq zzc = new zzbdq(Boolean.FALSE);

    private final Object value;

    private zzbdq(Object value) {
        this.value = value;
    }

    public Object zze() {
        return value;
    }
}
