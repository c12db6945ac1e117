package app.consent

/**
 * Told when the consent step has finished; [error] is the consent library's error message, or
 * null when consent was gathered (or is not required).
 */
fun interface ConsentGatheredListener {
    fun onConsentGathered(error: String?)
}
