/*
 * Shows the premium offer and wires the purchase helper's product and purchase callbacks to this
 * activity. If the helper is connected, onCreate queries products at once; otherwise it starts a
 * connection. Two views get PremiumClickListener instances tagged 0 and 1. initViews always
 * finishes the activity, and opens MainActivity first only in the splash flow. initListeners fills
 * the inherited dependency fields once, guarded by the injected flag.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.premium

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.ui.binding.DateRowBinding
import app.bridge.ResourceBridge
import com.android.billingclient.api.ProductDetails
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.MainActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import app.common.AppUtils
import alarm.db.InjectorCallback as ContextAvailableListener
import app.injection.ActivityComponentImpl
import app.premium.ActivityHolder
import app.premium.PremiumClickListener

class PremiumActivity : BaseActivity() {

    lateinit var binding: DateRowBinding
    var productDetails: ProductDetails? = null
    var fromSplash = false
    /**
     * Set on the first initListeners call so that later calls skip reading the providers again.
     */
    var injected = false

    init {
        addOnContextAvailableListener(ContextAvailableListener(this, 10))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the base class's onCreate already sees the value
        // "PremiumActivity".
        lastImageUrl = PremiumActivity::class.java.simpleName
        super.onCreate(savedInstanceState)

        binding = DateRowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.appColor))

        binding.secondView.setOnClickListener(PremiumClickListener(this, 0))
        fromSplash = intent.getBooleanExtra("fromSplash", false)
        val purchaseHelper = productsPurchaseHelper
        // Both callbacks are set before either queryProducts or startConnection is called below.
        purchaseHelper.purchaseCallback = ResourceBridge(this, 22)
        purchaseHelper.productsCallback = ActivityHolder(this)
        // A connected helper is queried directly, and an unconnected one is only asked to connect.
        if (purchaseHelper.isConnected) {
            purchaseHelper.queryProducts()
        } else {
            purchaseHelper.startConnection()
        }
        binding.firstView.setOnClickListener(PremiumClickListener(this, 1))
    }

    override fun initViews() {
        if (fromSplash) {
            // addFlags adds FLAG_ACTIVITY_CLEAR_TOP to any flags already on the intent. Outside
            // the splash flow, nothing is started.
            startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
        finish()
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
