/*
 * Collects feedback reasons through checkboxes and sends them by email. Dependencies are filled in
 * by hand rather than by field injection. The init block registers an InjectorCallback that runs
 * when a context becomes available, and initListeners then reads each controller from the
 * singleton component's providers, once only because of hasInjected. onCreate creates arrayList
 * and selectedReasons before attaching listener helpers that receive the activity.
 * sendFeedbackEmail opens a mail chooser whose subject carries the app name, SDK level and device.
 * onDestroy empties arrayList.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.feedback

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import alarm.db.InjectorCallback
import app.base.BaseActivity
import app.injection.ActivityComponentImpl
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityFeedbackBinding
import app.feedback.FeedbackCardToggleListener
import feedbacklisteners.FeedbackClickListener
import app.feedback.FeedbackTopicListener
import app.clicks.MultiActionClickListener
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R

@AndroidEntryPoint
class FeedbackActivity : BaseActivity() {

    private lateinit var binding: ActivityFeedbackBinding
    lateinit var arrayList: ArrayList<String>
    lateinit var selectedReasons: StringBuffer
    var otherReasonSelected = false
    /**
     * Guards initListeners so the providers are read only on the first call, even if it is invoked
     * again later.
     */
    private var hasInjected = false

    init {
        // Injection runs once a context is attached (InjectorCallback kind 8 calls initListeners).
        addOnContextAvailableListener(InjectorCallback(this, 8))
    }

    override fun initListeners() {
        if (!hasInjected) {
            hasInjected = true
            // requireImpl must yield an ActivityComponentImpl; any other type makes this cast
            // throw ClassCastException.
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



    override fun initViews() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)



        // Both are lateinit, so they are created here before any listener below is attached and
        // could read them.
        arrayList = ArrayList()
        selectedReasons = StringBuffer()


        binding.imageView.setOnClickListener(
            FeedbackClickListener(this,0)
        )

        // Checkboxes one to four share FeedbackTopicListener, told apart by indexes 0 to 3; the
        // fifth checkbox uses FeedbackCardToggleListener instead, which also receives the binding.
        binding.idReasonCheck1.setOnCheckedChangeListener(FeedbackTopicListener(this,0))
        binding.idReasonCheck2.setOnCheckedChangeListener(FeedbackTopicListener(this,1))
        binding.idReasonCheck3.setOnCheckedChangeListener(FeedbackTopicListener(this,2))
        binding.idReasonCheck4.setOnCheckedChangeListener(FeedbackTopicListener(this,3))
        binding.idReasonCheck5.setOnCheckedChangeListener(FeedbackCardToggleListener(this,binding))
        binding.idDialogBack.setOnClickListener(FeedbackClickListener(this,1))
        binding.idSubmitBtn.setOnClickListener(MultiActionClickListener(8,this,binding))

    }

    fun sendFeedbackEmail(otherReason: String) {
        try {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                // The whole subject is URI-encoded as one string, so its spaces and newline
                // separators survive inside the mailto query; otherReason is encoded separately as
                // the body, and ACTION_SENDTO with a mailto URI targets email apps.
                data = Uri.parse("mailto:feedback@support.example?subject=${
                    Uri.encode(
                        "Feedback: ${getString(R.string.app_name)} " +
                                "\nApp Version- 63 " +
                                "\nOS Version- ${Build.VERSION.SDK_INT}" +
                                "\nDevice Model-${Build.MANUFACTURER} ${
                                    Build.MODEL
                                }"
                    )
                }&body=${Uri.encode(otherReason)}")
            }
            // The chooser lets the user pick an app, with "Send email" as its title; any exception
            // from building or starting the intent is caught and dropped.
            startActivity(Intent.createChooser(intent, "Send email"))
        } catch (_: Exception) {
        }
    }


    companion object {

        const val DEFAULT_VALUE = 0
    }

    override fun onDestroy() {
        // The size check only skips clear() on an already empty list, since clearing an empty list
        // has no effect.
        if (arrayList.size>0){
            arrayList.clear()
        }
        super.onDestroy()
    }


}
