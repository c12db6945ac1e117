// Stand-in for a static flag of a renamed library class (com.bumptech.glide.d_2.a_3). MainActivity
// only reads it and clears it in onResume; nothing in the app sets it, so it stays false.
package com.bumptech.glide;

public final class d_2 {
    public static boolean a_3;

    private d_2() {
    }
}
