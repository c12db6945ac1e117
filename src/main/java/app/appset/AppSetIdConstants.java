package app.appset;

import app.feature.ApiFeature;

public abstract class AppSetIdConstants {
    public static final ApiFeature appSetIdFeature;
    public static final ApiFeature[] features;

    static {
        // The features array holds only this one entry, the same object as appSetIdFeature.
        ApiFeature feature = new ApiFeature("app_set_id", 1L);
        appSetIdFeature = feature;
        features = new ApiFeature[]{feature};
    }
}
