// Stand-in for Google UMP's UserMessagingPlatform: the consent information of the app, and the
// consent form, which is shown only while consent is REQUIRED (never, in this build: see
// ConsentInformation).
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static ConsentInformation information;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (information == null) {
            information = new ConsentInformation(context);
        }
        return information;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation info = getConsentInformation(activity);
        FormError error = info.getConsentStatus() == ConsentInformation.REQUIRED
                ? new FormError(1, "No consent form available in this build.")
                : null;
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(error));
    }
}
