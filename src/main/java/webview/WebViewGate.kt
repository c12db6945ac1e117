package webview

import callbacks.WebViewCallback

/**
 * A screen that needs Android System WebView: told whether the WebView package is missing before
 * it goes on.
 */
interface WebViewGate {
    /** The activity whose package manager is asked. */
    val host: Any

    fun onWebViewChecked(missing: Boolean, callback: WebViewCallback)
}
