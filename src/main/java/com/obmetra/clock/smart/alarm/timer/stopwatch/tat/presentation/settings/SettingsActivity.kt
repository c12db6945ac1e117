/*
 * Runs the settings screen. onCreate inflates the layout, checks each required child by its
 * numeric ID, builds a SettingsRowBinding from the children it keeps, applies the saved theme
 * background and wires each row. The two switches write straight to AppPrefs.prefs under the keys
 * TimeFormate and isTickSound, while the other rows open activities, a share chooser or a browser
 * through openUrl. initListeners fills the injected dependencies from the activity component once,
 * guarded by injected. initViews loads an interstitial with a callback that finishes the activity.
 * Both methods are overrides, so AdActivity2 decides when they run relative to onCreate.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.settings

import ads.AdPlacement
import adunits.AdUnitIds
import app.alarm.AlarmDao
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AlarmViewModel
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.viewbinding.ViewBindings
import appcontext.DownloadHelper
import app.ads2.AdActivity2
import app.ads2.NativeAdLoader
import app.billing2.BillingManager
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import app.consent.ConsentInfoRequester
import app.ui.binding.SettingsRowBinding
import app.injection.ActivityComponentImpl
import app.ads.InterstitialAdManager
import app.prefs.AppPrefs
import app.common.AppUtils
import app.common.CustomDialog
import app.common.NetworkChecker
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.privacy.PrivacyPolicyActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import ui.settings.SettingsClickListener

class SettingsActivity : AdActivity2() {
    lateinit var binding: SettingsRowBinding
    /**
     * This flag is set true on the first initListeners call, so any later call leaves the injected
     * fields as they are.
     */
    var injected = false

    init {
        // The listener is registered in the constructor so that inject() runs as soon as the
        // activity's context is available, which happens during super.onCreate, before this class
        // inflates any views.
        addOnContextAvailableListener { inject() }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0

        // Opens the URL in a browser, if any app can handle it.
        @JvmStatic
        fun openUrl(context: Context, url: String) {
            try {
                // The VIEW action with the BROWSABLE category limits the match to apps that can
                // open web links. FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity
                // start the intent.
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.data = Uri.parse(url)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.addCategory("android.intent.category.BROWSABLE")
                // Checking resolveActivity first avoids the ActivityNotFoundException that
                // startActivity would throw when nothing matches. Any other failure is caught and
                // ignored.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun initViews() {
        // finish() is passed as the last argument, so the screen closes whenever the ad manager
        // invokes that callback.
        interstitialManager().loadInterstitialAdUnit(
            getSettingsContext(),
            AdPlacement.INTERSTITIAL,
            AdUnitIds.interSetting
        ) {
            finish()
        }
    }

    // Fills the injected fields from the activity component, only once.
    override fun initListeners() {
        if (!injected) {
            injected = true
            // The generated component is cast to ActivityComponentImpl. Each provider's get()
            // result is then cast to the type of the field it fills, and a mismatch throws
            // ClassCastException.
            val component =
                generatedComponent() as ActivityComponentImpl
            val retained = component.retainedComponent
            consentInfoRequester =
                retained.consentInfoRequesterProvider.get() as ConsentInfoRequester
            appContextWrapper = retained.appContextWrapperProvider.get() as DownloadHelper
            injectedActivity = component.activity
            alarmDao = retained.alarmDaoProvider.get() as AlarmDao
            networkChecker = retained.networkCheckerProvider.get() as NetworkChecker
            interstitialAdManager =
                retained.interstitialAdManagerProvider.get() as InterstitialAdManager
            nativeAdLoader = retained.nativeAdLoaderProvider.get() as NativeAdLoader
            billingManager = retained.billingManagerProvider.get() as BillingManager
            customDialog = retained.customDialogProvider.get() as CustomDialog
            alarmViewModel = retained.alarmViewModelProvider.get() as AlarmViewModel
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are looked up by numeric ID in a fixed order, with missingId always holding the ID
        // about to be checked. Many children are only checked for presence; just the ones bound to
        // a val go into SettingsRowBinding.
        val view = layoutInflater.inflate(2131623982, null, false)
        var missingId = 2131427344
        run {
            ViewBindings.findChildViewById<TextView>(view, 2131427344) ?: return@run
            missingId = 2131427424
            ViewBindings.findChildViewById<LinearLayout>(view, 2131427424) ?: return@run
            missingId = 2131427464
            val backIcon =
                ViewBindings.findChildViewById<ShapeableImageView>(view, 2131427464) ?: return@run
            missingId = 2131427596
            ViewBindings.findChildViewById<TextView>(view, 2131427596) ?: return@run
            missingId = 2131427682
            val shareLayout =
                ViewBindings.findChildViewById<LinearLayout>(view, 2131427682) ?: return@run
            missingId = 2131427683
            ViewBindings.findChildViewById<ShapeableImageView>(view, 2131427683) ?: return@run
            missingId = 2131427684
            ViewBindings.findChildViewById<TextView>(view, 2131427684) ?: return@run
            missingId = 2131427741
            ViewBindings.findChildViewById<TextView>(view, 2131427741) ?: return@run
            missingId = 2131427742
            ViewBindings.findChildViewById<RelativeLayout>(view, 2131427742) ?: return@run
            missingId = 2131427743
            ViewBindings.findChildViewById<MaterialCardView>(view, 2131427743) ?: return@run
            missingId = 2131427744
            ViewBindings.findChildViewById<ShapeableImageView>(view, 2131427744) ?: return@run
            missingId = 2131427781
            ViewBindings.findChildViewById<TextView>(view, 2131427781) ?: return@run
            missingId = 2131427782
            ViewBindings.findChildViewById<RelativeLayout>(view, 2131427782) ?: return@run
            missingId = 2131427783
            ViewBindings.findChildViewById<MaterialCardView>(view, 2131427783) ?: return@run
            missingId = 2131427784
            ViewBindings.findChildViewById<ShapeableImageView>(view, 2131427784) ?: return@run
            missingId = 2131427837
            ViewBindings.findChildViewById<TextView>(view, 2131427837) ?: return@run
            missingId = 2131427838
            ViewBindings.findChildViewById<TextView>(view, 2131427838) ?: return@run
            // The root must be a ConstraintLayout. If it is not, this cast throws
            // ClassCastException, which does not go through the missing-view path.
            val root = view as ConstraintLayout
            missingId = 2131427923
            ViewBindings.findChildViewById<TextView>(view, 2131427923) ?: return@run
            missingId = 2131428054
            val alarmSoundLayout =
                ViewBindings.findChildViewById<LinearLayout>(view, 2131428054) ?: return@run
            missingId = 2131428055
            ViewBindings.findChildViewById<ShapeableImageView>(view, 2131428055) ?: return@run
            missingId = 2131428056
            ViewBindings.findChildViewById<TextView>(view, 2131428056) ?: return@run
            missingId = 2131428071
            ViewBindings.findChildViewById<TextView>(view, 2131428071) ?: return@run
            missingId = 2131428072
            val worldTourLayout =
                ViewBindings.findChildViewById<LinearLayout>(view, 2131428072) ?: return@run
            missingId = 2131428177
            val privacyLayout =
                ViewBindings.findChildViewById<LinearLayout>(view, 2131428177) ?: return@run
            missingId = 2131428179
            ViewBindings.findChildViewById<MaterialCardView>(view, 2131428179) ?: return@run
            missingId = 2131428180
            ViewBindings.findChildViewById<ShapeableImageView>(view, 2131428180) ?: return@run
            missingId = 2131428181
            ViewBindings.findChildViewById<TextView>(view, 2131428181) ?: return@run
            missingId = 2131428213
            val speedTestLayout =
                ViewBindings.findChildViewById<LinearLayout>(view, 2131428213) ?: return@run
            missingId = 2131428214
            ViewBindings.findChildViewById<MaterialCardView>(view, 2131428214) ?: return@run
            missingId = 2131428229
            ViewBindings.findChildViewById<ShapeableImageView>(view, 2131428229) ?: return@run
            missingId = 2131428248
            val timeFormatSwitch =
                ViewBindings.findChildViewById<SwitchCompat>(view, 2131428248) ?: return@run
            missingId = 2131428249
            val tickSoundSwitch =
                ViewBindings.findChildViewById<SwitchCompat>(view, 2131428249) ?: return@run
            missingId = 2131428326
            ViewBindings.findChildViewById<RelativeLayout>(view, 2131428326) ?: return@run
            missingId = 2131428389
            ViewBindings.findChildViewById<LinearLayout>(view, 2131428389) ?: return@run
            missingId = 2131428390
            val versionText = ViewBindings.findChildViewById<TextView>(view, 2131428390) ?: return@run
            missingId = 2131428391
            ViewBindings.findChildViewById<ShapeableImageView>(view, 2131428391) ?: return@run
            missingId = 2131428392
            ViewBindings.findChildViewById<TextView>(view, 2131428392) ?: return@run
            missingId = 2131428411
            val termsLayout =
                ViewBindings.findChildViewById<LinearLayout>(view, 2131428411) ?: return@run
            missingId = 2131428412
            ViewBindings.findChildViewById<MaterialCardView>(view, 2131428412) ?: return@run
            missingId = 2131428413
            ViewBindings.findChildViewById<ShapeableImageView>(view, 2131428413) ?: return@run
            binding = SettingsRowBinding(
                root, backIcon, shareLayout, root,
                alarmSoundLayout, worldTourLayout, privacyLayout, speedTestLayout,
                timeFormatSwitch, tickSoundSwitch, versionText, termsLayout
            )
            // The content view is set only after every lookup has passed, so a missing child
            // throws before anything is shown.
            setContentView(root)
            val list = AppUtils.getSettingOptions(getSettingsContext())
            val themePosition = AppPrefs.getThemePos()
            // The saved theme position indexes the options list directly and must be in range. The
            // chosen theme's backgroundRes paints the main layout, the same as on the search
            // screen.
            val theme = list[themePosition]
            binding.mainLayout.background =
                ContextCompat.getDrawable(getSettingsContext(), theme.backgroundRes)
            binding.apply {
                val packageManager = packageManager
                // getPackageInfo throws NameNotFoundException when the package is not installed,
                // and that becomes false. The speed test row is hidden only when that app is
                // already installed.
                val isInstalled = try {
                    packageManager.getPackageInfo(
                        "com.internet.fast.speed.test.meter.dph",
                        PackageManager.GET_ACTIVITIES
                    )
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    false
                }
                if (isInstalled) {
                    speedTestLayout.visibility = View.GONE
                }
                backIcon.setOnClickListener {
                    finish()
                }
                // Both switches start from saved values that default to false. isChecked is set
                // before the change listeners are attached, so the initial state is not written
                // back to prefs.
                val clockFormat24 = AppPrefs.prefs.getBoolean("TimeFormate", false)
                timeFormatSwitch.isChecked = clockFormat24
                val isTickSound = AppPrefs.prefs.getBoolean("isTickSound", false)
                tickSoundSwitch.isChecked = isTickSound
                alarmSoundLayout.setOnClickListener {
                    startActivity(
                        Intent(
                            this@SettingsActivity, AlarmSoundActivity::class.java
                        )
                    )
                }
                timeFormatSwitch.setOnCheckedChangeListener { _, isChecked ->
                    AppPrefs.prefs.edit(true) {
                        putBoolean(
                            "TimeFormate",
                            isChecked
                        )
                    }
                }
                tickSoundSwitch.setOnCheckedChangeListener { _, isChecked ->
                    AppPrefs.prefs.edit(true) {
                        putBoolean(
                            "isTickSound",
                            isChecked
                        )
                    }
                }
                privacyLayout.setOnClickListener {
                    startActivity(
                        Intent(
                            this@SettingsActivity, PrivacyPolicyActivity::class.java
                        )
                    )
                }
                worldTourLayout.setOnClickListener {
                    startActivity(
                        Intent(
                            this@SettingsActivity, WorldTourActivity::class.java
                        )
                    )
                }
                shareLayout.setOnClickListener {
                    // The shared text is the store listing for this app's own packageName, sent as
                    // plain text through a system chooser titled "Share via".
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=$packageName"
                    )
                    sendIntent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        "Here is the share content body"
                    )
                    sendIntent.type = "text/plain"
                    startActivity(Intent.createChooser(sendIntent, "Share via"))
                }
                termsLayout.setOnClickListener {
                    // The terms page opens through openUrl. If no app can show the link, nothing
                    // happens.
                    openUrl(
                        this@SettingsActivity,
                        "https://legal.example/terms_conditions.html"
                    )
                }
                // The rate and feedback rows, through ui/settings' row listener (actions 3 and 4).
                findViewById<View>(R.id.settings_19e).setOnClickListener(SettingsClickListener(this@SettingsActivity, 3))
                findViewById<View>(R.id.settings_1c6).setOnClickListener(SettingsClickListener(this@SettingsActivity, 4))
                speedTestLayout.setOnClickListener {
                    // This points to the store listing of the same package whose presence hides
                    // this row above.
                    openUrl(
                        this@SettingsActivity,
                        "https://play.google.com/store/apps/details?id=com.internet.fast.speed.test.meter.dph"
                    )
                }
            }
            try {
                // The versionName of this app's own package fills versionText. If the lookup
                // fails, the text keeps whatever the layout gave it.
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                val version = packageInfo.versionName
                binding.versionText.text = version
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            // Returning here skips the exception below, which runs only when some lookup left run
            // early.
            return
        }
        val resourceName = view.resources.getResourceName(missingId)
        // getResourceName turns the numeric missingId back into a readable name for the error
        // message.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
