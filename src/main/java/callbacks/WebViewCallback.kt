package callbacks

/** Continues after the WebView check; missing is true when the WebView package is absent. */
fun interface WebViewCallback {
    fun onWebViewChecked(missing: Boolean)
}
