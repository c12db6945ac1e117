// Stand-in for play-services' Preconditions (renamed com.google.android.gms.common.internal.I_2): i = checkNotNull.
package com.google.android.gms.common.internal;

public final class I_2 {
    private I_2() {}

    public static <T> T i(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
