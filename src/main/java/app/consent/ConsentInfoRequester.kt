package app.consent

import android.app.Activity
import android.content.Context
import callbacks.ConsentFailureCallback
import callbacks.ConsentSuccessCallback
import com.google.android.ump.UserMessagingPlatform
import params.ConsentRequestParams

class ConsentInfoRequester(ctx: Context) {
    val consentInformation = UserMessagingPlatform.getConsentInformation(ctx)

    fun requestConsentInfo(activity: Activity, onInitialized: ModeOneSwitchMap?) {
        consentInformation.requestConsentInfoUpdate(activity, ConsentRequestParams(), ConsentSuccessCallback(10, activity, onInitialized), ConsentFailureCallback(onInitialized, 25))
    }
}
