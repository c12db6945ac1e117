// Stand-in for Google UMP's ConsentInformation. This build has no consent service: an update
// answers that no consent is required here (status NOT_REQUIRED), which is kept in the app's
// preferences like the real library keeps it, and canRequestAds() answers from that status
// (false until an update has succeeded).
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    public static final int UNKNOWN = 0;
    public static final int NOT_REQUIRED = 1;
    public static final int REQUIRED = 2;
    public static final int OBTAINED = 3;

    private static final String PREFS = "ump_consent_stand_in";
    private static final String KEY_STATUS = "consent_status";

    private final SharedPreferences prefs;

    ConsentInformation(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    public int getConsentStatus() {
        return prefs.getInt(KEY_STATUS, UNKNOWN);
    }

    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == NOT_REQUIRED || status == OBTAINED;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        if (getConsentStatus() == UNKNOWN) {
            prefs.edit().putInt(KEY_STATUS, NOT_REQUIRED).apply();
        }
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    public void reset() {
        prefs.edit().remove(KEY_STATUS).apply();
    }
}
