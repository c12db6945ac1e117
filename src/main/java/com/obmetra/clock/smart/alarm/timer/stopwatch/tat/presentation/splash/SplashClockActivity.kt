/*
 * Runs the app's start-up chain. Once the layout is checked, a WebView check runs first. An info
 * request on the object kept in appFlags follows, then an optional 1.5 second wait, a splash
 * interstitial, and finally a jump to LanguageActivity on the first launch or PremiumActivity
 * after that. Each stage starts the next from a callback, and its failure and exception paths also
 * start the next stage, so an error does not halt start-up. The isAdRequested and isNavigated
 * flags let the ad request and the navigation happen once even when several callbacks arrive.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.splash

import ads.AdPlacement

import app.base.BaseActivity

import app.ui.binding.DateRowBinding

import app.clock.ClockCatalog

import app.common.AppUtils

import app.injection.ActivityComponentImpl

import app.prefs.AppPrefs

import splash.InstallStateCallback

import tasks.ListenerExecutors

import util.AppFlags

import views.ViewLookup

import webview.CheckWebViewUtil

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.language.LanguageActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.premium.PremiumActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashClockActivity : BaseActivity() {
    private lateinit var webViewChecker: CheckWebViewUtil
    private var appFlags: AppFlags? = null
    /**
     * Guards initListeners so the injected fields are assigned once per instance.
     */
    private var hasInjected = false
    /**
     * Set before the interstitial load starts, so a repeated call to showInterstitialThenNavigate
     * starts no second request.
     */
    private var isAdRequested = false
    private var isResumedAfterAd = false
    private var isChecked = false
    private var isReady = false
    private var binding: DateRowBinding? = null
    /**
     * Set by the first call to navigateToNextScreen, so a later call, such as from a second
     * callback or goToNextScreen, returns at once and the next screen is started only once.
     */
    private var isNavigated = false

    init {
        // Injects the dependencies as soon as a context is attached
        addOnContextAvailableListener { initListeners() }
    }

    /**
     * When the screen started by the WebView check returns, with any result, the check runs again
     * with hasAds set to false.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        initWebView(false)
    }

    private val lifecycleListener = InstallStateCallback(this)

    /**
     * Any result of an intent-sender request made through this launcher, which is exposed as
     * updateResultLauncher, resumes the chain at navigateAfterDelay.
     */
    private val requestLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        navigateAfterDelay()
    }

    private fun navigateToNextScreen() {
        if (isNavigated) return
        isNavigated = true

        ClockCatalog.isEnabled = false

        val sharedPreferences = AppPrefs.prefs
        // On a fresh install langFirst is absent and reads as false, which selects the language
        // screen; it is written true before leaving, so every later launch opens PremiumActivity.
        val isLangFirst = sharedPreferences.getBoolean("langFirst", false)

        val intent = if (!isLangFirst) {
            sharedPreferences.edit().putBoolean("langFirst", true).apply()
            Intent(this, LanguageActivity::class.java)
                .putExtra("fromSplash", true)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        } else {
            Intent(this, PremiumActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("fromSplash", true)
        }

        // Both intents carry CLEAR_TOP and the fromSplash extra, and finish takes the splash off
        // the back stack.
        startActivity(intent)
        finish()
    }

    /**
     * Requests the splash interstitial and navigates from its completion callback; if the load
     * call throws, navigation happens right away.
     */
    private fun showInterstitialThenNavigate() {
        try {
            if (!isAdRequested) {
                isAdRequested = true
                interstitialController.loadInterstitial(context, AdPlacement.splashId) {
                    navigateToNextScreen()
                }
            }
        } catch (e: Exception) {
            navigateToNextScreen()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        lastImageUrl = "SplashActivity"
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        // missingId follows the id being checked, so the exception below names the first view
        // whose lookup returned null; for example, with splash_icon absent the message ends with
        // that view's resource name.
        var missingId = R.id.stopwatchLapHeader
        if ((ViewLookup.findChildViewById(view, R.id.stopwatchLapHeader) as LinearLayout?) != null) {
            missingId = R.id.splash_text
            val appCompatTextView = ViewLookup.findChildViewById(view, R.id.splash_text) as AppCompatTextView?
            if (appCompatTextView != null) {
                missingId = R.id.splash_icon
                if ((ViewLookup.findChildViewById(view, R.id.splash_icon) as ShapeableImageView?) != null) {
                    missingId = R.id.splash_button
                    if ((ViewLookup.findChildViewById(view, R.id.splash_button) as Button?) != null) {
                        missingId = R.id.splash_guideline
                        if ((ViewLookup.findChildViewById(view, R.id.splash_guideline) as Guideline?) != null) {
                            missingId = R.id.splash_title
                            if ((ViewLookup.findChildViewById(view, R.id.splash_title) as MaterialTextView?) != null) {
                                missingId = R.id.splash_animation
                                if ((ViewLookup.findChildViewById(view, R.id.splash_animation) as LottieAnimationView?) != null) {
                                    missingId = R.id.splash_subtitle
                                    if ((ViewLookup.findChildViewById(view, R.id.splash_subtitle) as MaterialTextView?) != null) {
                                        missingId = R.id.splash_progress
                                        if ((ViewLookup.findChildViewById(view, R.id.splash_progress) as ProgressBar?) != null) {
                                            // The root is cast to ConstraintLayout only after the
                                            // nine child checks above have passed.
                                            val layout = view as ConstraintLayout
                                            if ((ViewLookup.findChildViewById(view, R.id.splash_label1) as MaterialTextView?) != null) {
                                                if ((ViewLookup.findChildViewById(view, R.id.splash_label2) as MaterialTextView?) != null) {
                                                    val materialTextView =
                                                        ViewLookup.findChildViewById(view, R.id.splash_label3) as MaterialTextView?
                                                    if (materialTextView != null) {
                                                        binding = DateRowBinding(layout, appCompatTextView, layout, materialTextView, 1)
                                                        setContentView(layout)

                                                        // Clears the splash ad state left from any earlier
                                                        // run before the chain starts.
                                                        AdPlacement.isLoaded = false
                                                        AdPlacement.retryCount = 0

                                                        val wallpaperMessage = "wawllpaper = " + getString(R.string.wawllpaper)

                                                        // The coroutine switches straight to
                                                        // Dispatchers.Main, so initWebView runs on the main
                                                        // thread in a later message, after onCreate has
                                                        // returned.
                                                        lifecycleScope.launch(Dispatchers.IO) {
                                                            withContext(Dispatchers.Main) {
                                                                initWebView(true)
                                                            }
                                                        }
                                                        return
                                                    }
                                                    missingId = R.id.splash_label3
                                                } else {
                                                    missingId = R.id.splash_label2
                                                }
                                            } else {
                                                missingId = R.id.splash_label1
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed, and the message carries the resource name of that
        // view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Detaches lifecycleListener from the listener set of the object in appFlags, holding that
     * object's lock; when loadRemoteConfig never stored one, nothing is removed.
     */
    override fun onStop() {
        val manager = appFlags
        if (manager != null) {
            val listener = lifecycleListener
            synchronized(manager) {
                manager.listeners.removeListener(listener)
            }
        }
        super.onStop()
    }

    override fun initViews() {}
    /**
     * The first call comes from the context listener set up in init, and the hasInjected check
     * makes any later call do nothing.
     */
    override fun initListeners() {
        if (!hasInjected) {
            hasInjected = true
            val component = requireImpl() as ActivityComponentImpl
            val singletonComponent = component.singletonComponent
            consentManager = singletonComponent.consentManagerProvider.get()
            downloadHelper = singletonComponent.downloadHelperProvider.get()
            val activity = component.activity
            // The component's activity becomes the context used by the ad calls in this class.
            context = activity
            adsController = singletonComponent.adsControllerProvider.get()
            internetController = singletonComponent.internetControllerProvider.get()
            interstitialController = singletonComponent.interstitialControllerProvider.get()
            nativeAdController = singletonComponent.nativeAdControllerProvider.get()
            productsPurchaseHelper = singletonComponent.productsPurchaseHelperProvider.get()
            bannerController = singletonComponent.bannerControllerProvider.get()
            liveChecks = singletonComponent.liveChecksProvider.get()

            // Created here, before onCreate reaches initWebView, which needs it.
            webViewChecker = CheckWebViewUtil(activity)
        }
    }

    /**
     * Keeps the returned object in appFlags so onStop can reach it, then asks it for info.
     */
    private fun loadRemoteConfig() {
        try {
            val manager = com.bumptech.glide.c_2.h(this)
            appFlags = manager
            manager?.requestInfo()?.apply {
                val executor = ListenerExecutors.main
                // Success, cancellation and failure all continue with navigateAfterDelay on
                // ListenerExecutors.main.
                addOnSuccessListener(executor) {
                    navigateAfterDelay()
                }
                addOnCanceledListener(executor) {
                    navigateAfterDelay()
                }
                addOnFailureListener(executor) {
                    navigateAfterDelay()
                }
            }
        } catch (e: Exception) {
            // An exception while getting or asking the object also continues the chain.
            navigateAfterDelay()
        }
    }

    /**
     * hasAds is true for the first check from onCreate and false for each repeat after a returned
     * result.
     */
    private fun initWebView(hasAds: Boolean) {
        try {
            // The checker gets loadRemoteConfig as its continuation and resultLauncher for any
            // screen it starts; if the check throws, loadRemoteConfig is called directly.
            webViewChecker.checkWebView(hasAds, { loadRemoteConfig() }, resultLauncher)
        } catch (e: Exception) {
            loadRemoteConfig()
        }
    }

    private fun navigateAfterDelay() {
        // Cleared before the ad step, even when a delay follows.
        AppUtils.isSplashPending = false
        val sharedPreferences = AppPrefs.prefs
        val isFirstTime = sharedPreferences.getBoolean("isFirstTimeNewForDelay", true)
        // Only the first pass while location is not granted waits; the key is set false at once,
        // so later launches go on without delay whatever the location state.
        if (isFirstTime && !AppUtils.locationGranted) {
            sharedPreferences.edit().putBoolean("isFirstTimeNewForDelay", false).apply()

            // Waits 1500 ms on the main looper before the ad step.
            Handler(Looper.getMainLooper()).postDelayed(
                { showInterstitialThenNavigate() }, 1500L
            )
            return
        }
        showInterstitialThenNavigate()
    }

    /**
     * A request code of 100 that ends cancelled runs the WebView check again with hasAds false;
     * other codes and results are ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_CANCELED) {
            initWebView(false)
        }
    }

    /**
     * Any exception thrown by super.onPause is swallowed.
     */
    override fun onPause() {
        try {
            super.onPause()
        } catch (_: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        if (isAdRequested && !isResumedAfterAd) {
            interstitialController
        }
    }

    /** Play Core's update manager (stand-in); null while no update check is set up. */
    var appUpdateManager: support.PlayUpdateManager? = null

    // Names the update callbacks (app.clicks) use for the members above.
    val updateResultLauncher get() = requestLauncher
    val installStateListener get() = lifecycleListener
    /**
     * Goes through the isNavigated guard, so a call after navigation has already happened does
     * nothing.
     */
    fun goToNextScreen() = navigateToNextScreen()
}
