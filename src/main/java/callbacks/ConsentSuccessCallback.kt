package callbacks

import android.app.Activity
import app.consent.ConsentGatheredListener
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * The consent-info update succeeded: the consent form is shown if the user still has to answer,
 * then [callback] hears the outcome.
 */
class ConsentSuccessCallback(val kind: Int, val activity: Activity, val callback: ConsentGatheredListener?) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
            callback?.onConsentGathered(formError?.message)
        }
    }
}
