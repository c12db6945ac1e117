/*
 * Shows the app's language options as a two-column grid and offers a way to leave the screen.
 * onCreate reads the saved language name and theme position, sets up the native ad fields, and
 * fills the list from AlarmUtils.getLanguages. initViews then chooses the next step. From the
 * splash flow, it opens PremiumActivity and finishes. Otherwise, it passes LanguageRunnable to the
 * interstitial controller. initListeners copies dependencies from the generated activity component
 * into inherited fields, guarded by the injected flag.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.language

import app.ads2.AdActivity2
import adunits.AdUnitIds
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.LanguageBinding
import listeners.LanguageSelectListener
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.premium.PremiumActivity
import app.common.AppUtils
import app.grid.SpanSizeLookup as GridSpanLookup
import alarm.db.InjectorCallback as ContextAvailableListener
import app.injection.ActivityComponentImpl
import listeners.LanguageClickListener
import listeners.LanguageRunnable
import ads.AdPlacement
import app.prefs.AppPrefs
import theme.AttrColorUtils
import app.clock.ui.OptionListAdapter
import alarm.util.AlarmUtils

class LanguageActivity : AdActivity2() {

    lateinit var binding: LanguageBinding
    var fromSplash = false
    var adapter : OptionListAdapter? = null
    /**
     * Set on the first initListeners call so that later calls skip reading the providers again.
     */
    var injected = false

    init {
        addOnContextAvailableListener(ContextAvailableListener(this, 9))
    }

    /**
     * Replaced in onCreate by the code of the language whose name matches the saved preference,
     * falling back to "en" when no name matches.
     */
    var languageCode = "en"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val pos = AppPrefs.themePos
        // Position 4 keeps the layout's own background. Any other value indexes getSettingOptions
        // directly, so position 2 uses the backgroundRes of the third option.
        if (pos != 4) {
            val clock = AppUtils.getSettingOptions(context)[pos]
            (binding.secondView as ConstraintLayout).background = ContextCompat.getDrawable(context, clock.backgroundRes)
        }

        AppUtils.setStatusBarColor(currentActivity, AttrColorUtils.resolveAttrColor(context, R.attr.settings_back_color))
        // The preference stores the language display name, not its code, so the code is found by
        // matching the name with the default "English".
        val language = AlarmUtils.getLanguages().find { it.name == AppPrefs.prefs.getString("Settings1", "English")}
        languageCode = language?.code ?: "en"
        fromSplash = intent.getBooleanExtra("fromSplash", false)

        // All ad fields are assigned, and adShown and firstLoad are reset, before refreshTopAd is
        // called.
        val adsIds = AdUnitIds.langNative
        val topAd = AdPlacement.showLangTopAd
        val bottomAd = AdPlacement.showLangBottomAd
        nativeAdUnit = adsIds
        showTopAd = topAd
        adShown = false
        adContainer = binding.adsView
        showBottomAd = bottomAd
        firstLoad = true
        refreshTopAd()

        // Launched from the splash flow, the bar view and its click listener are hidden.
        if (fromSplash){
            binding.barView.visibility = View.GONE
        }
        try {
            adapter = OptionListAdapter(this, LanguageSelectListener(this))
            binding.thirdView.layoutManager = GridLayoutManager (context, 2)
            // The span size lookup is applied only outside the splash flow. From the splash flow,
            // every item takes one of the two columns.
            if (!fromSplash) {
                (binding.thirdView.layoutManager as GridLayoutManager).spanSizeLookup = GridSpanLookup(this, 1)
            }
            binding.thirdView.adapter = adapter
        } catch (e: Exception) {
            // a failed list setup is ignored
        }
        // If an exception is thrown before the adapter is assigned, adapter stays null and
        // setItems is skipped.
        adapter?.setItems(AlarmUtils.getLanguages())
        // Both views share one listener class, told apart only by the integer 0 or 1.
        binding.barView.setOnClickListener(LanguageClickListener(this, 0))
        binding.labelView.setOnClickListener(LanguageClickListener(this, 1))
    }

    override fun initViews() {
        if (fromSplash) {
            // setFlags replaces any existing flags with FLAG_ACTIVITY_CLEAR_TOP, and the
            // fromSplash extra tells PremiumActivity it is still in the splash flow.
            startActivity(Intent(this, PremiumActivity::class.java).putExtra("fromSplash", true).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            finish()
        } else {
            // LanguageRunnable is handed to showInterstitialOrRun along with the apply placement
            // flag and ad unit.
            interstitialAdController.showInterstitialOrRun(context, AdPlacement.showInterLangApply, AdUnitIds.interLangApply, LanguageRunnable(this, 0))
        }
    }

    override fun initListeners() {
        // Injects the dependencies from the activity component once
        if (!injected) {
            injected = true
            val component = generatedComponent() as ActivityComponentImpl
            val singleton = component.singletonComponent
            consentInfoRequester = singleton.consentInfoRequesterProvider.get()
            alarmRepository = singleton.alarmRepositoryProvider.get()
            activity = component.activity
            alarmDao = singleton.alarmDaoProvider.get()
            networkChecker = singleton.networkCheckerProvider.get()
            interstitialAdManager = singleton.interstitialAdManagerProvider.get()
            nativeAdLoader = singleton.nativeAdLoaderProvider.get()
            productsPurchaseHelper = singleton.productsPurchaseHelperProvider.get()
            customDialog = singleton.customDialogProvider.get()
            alarmViewModel = singleton.alarmViewModelProvider.get()
        }
    }
}
