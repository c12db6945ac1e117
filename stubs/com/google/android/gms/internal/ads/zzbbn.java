// Stand-in for an AdMob internal (zzbbn): one named SDK feature flag with its default value.
package com.google.android.gms.internal.ads;

public final class zzbbn {
    public final String name;
    public final Object defaultValue;

    public zzbbn(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
