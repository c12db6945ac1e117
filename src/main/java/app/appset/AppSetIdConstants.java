/*
 * Builds one app_set_id Feature at version 1 when the class loads, and exposes it both on its own
 * and as a one-element array.
 */
package app.appset;

import com.google.android.gms.common.Feature;

public abstract class AppSetIdConstants {
    public static final Feature appSetIdFeature;
    public static final Feature[] features;

    static {
        Feature feature = new Feature("app_set_id", 1L);
        appSetIdFeature = feature;
        features = new Feature[]{feature};
    }
}
