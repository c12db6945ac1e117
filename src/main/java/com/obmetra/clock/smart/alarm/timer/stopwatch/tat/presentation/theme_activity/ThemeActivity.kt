/*
 * Shows the theme options in a two-column grid and writes the chosen position to AppPrefs.themePos
 * only when the title view is tapped. onCreate checks every required view, then seeds
 * selectedTheme from the stored position. Taps in the adapter only change that field, so the
 * choice stays in memory until it is saved. The header click and initViews both finish without
 * writing it, leaving the stored theme as it was. The companion's initialTheme keeps the position
 * read when the screen opened.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.theme_activity

import app.ads2.AdActivity2

import app.clock.ui.OptionListAdapter

import ads.AdPlacement

import app.ui.binding.ListItemBinding

import app.common.AppUtils

import adunits.AdUnitIds

import app.injection.ActivityComponentImpl

import app.prefs.AppPrefs

import views.ViewLookup

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ThemeActivity : AdActivity2() {
    private lateinit var binding: ListItemBinding
    /**
     * Set by the first initListeners call so the injection runs once per instance.
     */
    private var hasInjected = false

    init {
        // Injects the dependencies as soon as a context is attached
        addOnContextAvailableListener { initListeners() }
    }

    /**
     * Holds -1 only until onCreate loads the stored position.
     */
    private var selectedTheme = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131623985, null, false)
        // Tracks the view being checked so the thrown message names the first missing one.
        var missingId = 2131427424
        if ((ViewLookup.findChildViewById(view, 2131427424) as LinearLayout?) != null) {
            missingId = 2131427790
            val imageView = ViewLookup.findChildViewById(view, 2131427790) as ImageView?
            if (imageView != null) {
                val layout = view as ConstraintLayout
                val recyclerView = ViewLookup.findChildViewById(view, 2131428079) as RecyclerView?
                if (recyclerView != null) {
                    val textView = ViewLookup.findChildViewById(view, 2131428161) as TextView?
                    if (textView != null) {
                        val innerLayout = ViewLookup.findChildViewById(view, 2131428327) as ConstraintLayout?
                        if (innerLayout != null) {
                            binding = ListItemBinding(layout, imageView, recyclerView, textView, innerLayout)
                            setContentView(layout)
                            (binding.headerView as ImageView).setOnClickListener {
                                // Closing here discards selectedTheme; for example, with 3 stored
                                // and item 5 tapped, 3 stays stored.
                                finish()
                            }
                            // initialTheme lives in the companion, so the value read here stays
                            // visible after this screen closes.
                            initialTheme = AppPrefs.themePos
                            selectedTheme = AppPrefs.themePos
                            // The callback gets the tapped position, which only replaces
                            // selectedTheme; nothing is saved yet.
                            val adapter = OptionListAdapter(context) { _, position ->
                                selectedTheme = position
                            }

                            val themeList = binding.footerView as RecyclerView
                            // Two columns, so six options would fill three rows.
                            themeList.layoutManager = GridLayoutManager(context, 2)
                            themeList.adapter = adapter

                            // The options come from AppUtils.getSettingOptions for the current
                            // context.
                            adapter.submitList(
                                AppUtils.getSettingOptions(context)
                            )
                            (binding.titleView as TextView).setOnClickListener {
                                // The only write of the theme position in this class; with no tap,
                                // selectedTheme still equals the stored value and saving writes it
                                // back unchanged.
                                AppPrefs.themePos = selectedTheme
                                finish()
                            }
                            return
                        }
                        missingId = 2131428327
                    } else {
                        missingId = 2131428161
                    }
                } else {
                    missingId = 2131428079
                }
            }
        }
        // Reached when any lookup returned null; the message names that view's resource.
        val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }

    /**
     * Nothing here writes selectedTheme, so this exit leaves the stored theme unchanged, as the
     * header click does.
     */
    override fun initViews() {
        // After the interstitial (or straight away) the screen closes without saving.
        interstitialController.showInterstitialOrRun(
            context,
            AdPlacement.themeId,
            AdUnitIds.interTheme) { finish() }
    }

    override fun initListeners() {
        // Set on the first call so later calls leave the injected fields untouched.
        if (!hasInjected) {
            hasInjected = true
            val component = requireImpl() as ActivityComponentImpl
            val singletonComponent = component.singletonComponent
            consentManager = singletonComponent.consentManagerProvider.get()
            downloadHelper = singletonComponent.downloadHelperProvider.get()
            context = component.activity
            adsController = singletonComponent.adsControllerProvider.get()
            internetController = singletonComponent.internetControllerProvider.get()
            interstitialController = singletonComponent.interstitialControllerProvider.get()
            nativeAdController = singletonComponent.nativeAdControllerProvider.get()
            productsPurchaseHelper = singletonComponent.productsPurchaseHelperProvider.get()
            bannerController = singletonComponent.bannerControllerProvider.get()
            liveChecks = singletonComponent.liveChecksProvider.get()
        }
    }
    companion object {
        /**
         * Stays -1 until a ThemeActivity's onCreate copies AppPrefs.themePos into it.
         */
        var initialTheme = -1
    }
}
