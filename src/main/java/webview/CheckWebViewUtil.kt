package webview

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.common.DispatchRunnable
import app.common.WebViewInstallListener
import callbacks.WebViewCallback
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R

/**
 * The splash screen's WebView check: the app needs Android System WebView. When it is missing
 * (and [checkWebView] is asked to offer it), a dialog offers to install it from the Play Store
 * through the given launcher; otherwise, or when the dialog is declined, the screen goes on.
 */
class CheckWebViewUtil(@JvmField val activity: Activity) : WebViewGate {

    override val host: Any
        get() = activity

    private var offerInstall = false
    private var onReady: (() -> Unit)? = null
    private var launcher: ActivityResultLauncher<Intent>? = null

    fun checkWebView(offerInstall: Boolean, onReady: () -> Unit, launcher: ActivityResultLauncher<Intent>) {
        this.offerInstall = offerInstall
        this.onReady = onReady
        this.launcher = launcher
        DispatchRunnable(0, this, WebViewCallback { missing -> proceed(missing) }).run()
    }

    override fun onWebViewChecked(missing: Boolean, callback: WebViewCallback) {
        callback.onWebViewChecked(missing)
    }

    private fun proceed(missing: Boolean) {
        val next = onReady ?: return
        val installLauncher = launcher
        if (!missing || !offerInstall || installLauncher == null || activity.isFinishing) {
            next()
            return
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.webview_missing_title)
            .setMessage(R.string.webview_missing_message)
            .setCancelable(false)
            .setPositiveButton(R.string.webview_install, WebViewInstallListener(app.common.ActivityHolder(activity, 0), installLauncher))
            .setNegativeButton(R.string.webview_skip) { _, _ -> next() }
            .show()
    }
}
