// Stand-in for a renamed library helper class (com.bumptech.glide.c_2) the code calls; z reads
// emoji2's metadata list from a font buffer (TaskRunnable kind 25, which no job reaches); h is
// Play Core's AppUpdateManagerFactory.create (see util.AppFlags).
package com.bumptech.glide;

import android.content.Context;

import java.nio.ByteBuffer;

public class c_2 {
    public static Object z(ByteBuffer buffer) {
        return buffer;
    }

    /** A failed kotlin.Result holding error (library/version/ComponentHolder's await role). */
    public static Object j(Throwable error) {
        return kotlin.ResultKt.createFailure(error);
    }

    public static util.AppFlags h(Context context) {
        return new util.AppFlags(context);
    }
}
