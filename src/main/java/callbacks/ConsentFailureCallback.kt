package callbacks

import app.consent.ConsentGatheredListener
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/**
 * The consent-info update failed: [callback] hears the error.
 */
class ConsentFailureCallback(val callback: ConsentGatheredListener?, val kind: Int) :
    ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(error: FormError) {
        callback?.onConsentGathered(error.message)
    }
}
