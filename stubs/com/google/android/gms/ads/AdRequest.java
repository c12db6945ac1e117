// Stand-in for AdMob's AdRequest, built from its Builder (built as Builder(5)).
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    public final List<String> keywords;

    public AdRequest(Builder builder) {
        this.keywords = new ArrayList<>(builder.keywords);
    }

    /** Stand-in for AdMob's AdRequest.Builder. */
    public static class Builder {
        public final int kind;
        public final List<String> keywords = new ArrayList<>();

        public Builder(int kind) {
            this.kind = kind;
        }
    }
}
