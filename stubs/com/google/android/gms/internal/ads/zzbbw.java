// Stand-in for an AdMob internal (zzbbw): the SDK's feature flags the app's code reads. No
// remote flag service here: every flag keeps its default (off).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzbbw {
    /** Load native ads on a background executor. */
    public static final zzbbn zzkl = new zzbbn("gads:native_load_on_background", Boolean.FALSE);
    /** Track screen-state receivers instead of unregistering them. */
    public static final zzbbn zzdv = new zzbbn("gads:track_screen_receivers", Boolean.FALSE);
    /** Register the screen-state receiver through the API 33 helper. */
    public static final zzbbn zzkb = new zzbbn("gads:register_receiver_helper", Boolean.FALSE);

    private zzbbw() {
    }

    /** Initialises the flags from the context (nothing to load here). */
    public static void zza(Context context) {
    }
}
