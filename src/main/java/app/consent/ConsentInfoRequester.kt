/*
 * Fetches the user's consent status through the Google User Messaging Platform with default
 * request parameters, handing success and failure to callback objects that both carry the given
 * listener.
 */
package app.consent

import android.app.Activity
import android.content.Context
import callbacks.ConsentFailureCallback
import callbacks.ConsentSuccessCallback
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

class ConsentInfoRequester(ctx: Context) {
    val consentInformation = UserMessagingPlatform.getConsentInformation(ctx)

    fun requestConsentInfo(activity: Activity, onInitialized: ConsentGatheredListener?) {
        // A null onInitialized is passed on as is to both callbacks.
        consentInformation.requestConsentInfoUpdate(activity, ConsentRequestParameters.Builder().build(), ConsentSuccessCallback(10, activity, onInitialized), ConsentFailureCallback(onInitialized, 25))
    }

    /** The same request, under the name the network-dialog code uses. */
    fun requestConsent(activity: Activity, onInitialized: ConsentGatheredListener?) = requestConsentInfo(activity, onInitialized)
}
