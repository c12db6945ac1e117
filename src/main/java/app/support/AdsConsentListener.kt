package app.support

import ads.AdPlacement
import app.base.BaseActivity
import app.consent.ConsentGatheredListener

/**
 * Kind 9: the end of the consent request started when the network comes back; once consent
 * allows ad requests, ads count as initialized, so the request is not repeated.
 */
class AdsConsentListener(val activity: BaseActivity, val kind: Int) : ConsentGatheredListener {
    override fun onConsentGathered(error: String?) {
        if (activity.consentManager.consentInformation.canRequestAds()) {
            AdPlacement.adsInitialized = true
        }
    }
}
