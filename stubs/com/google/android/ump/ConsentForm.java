// Stand-in for Google UMP's ConsentForm: the consent dialog. Only its dismissal callback is used.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
