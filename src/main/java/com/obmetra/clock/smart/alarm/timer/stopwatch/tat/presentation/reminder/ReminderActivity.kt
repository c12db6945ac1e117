/*
 * Shows the reminder list screen and asks for the permissions it depends on. onCreate inflates the
 * layout, sets the background from the saved theme position, requests audio read access if needed,
 * wires the click listeners, attaches the list adapter and observes the view model's reminders.
 * onResume asks for notification permission, but only once overlay drawing is allowed. initViews
 * hands adManager.showInterstitial the reminder interstitial unit together with a callback bound
 * to this activity.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder

import app.clock.ui.ItemListAdapter
import ads.AdPlacement
import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.viewModels
import androidx.fragment.app.N_2
import androidx.lifecycle.Observer
import app.ads2.AdActivity2
import app.clicks.ReminderCallback as ActivityCallback
import callbacks.LazyProvider
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import compat.ResourceHelper
import adunits.AdUnitIds
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ContentBinding
import listeners.DialogButtonListener
import permissions.PermissionRationale
import app.prefs.AppPrefs
import app.reminder.ui.ReminderNavigator as ReminderAdCallback
import reminderactions.ReminderClickListener
import app.reminder.ui.ReminderListCallback as ReminderListObserver
import results.ResultCallback
import app.common.AppUtils

@AndroidEntryPoint
class ReminderActivity : AdActivity2() {

    /**
     * Set in onCreate and held so that later code can reach the views.
     */
    private var binding: ContentBinding? = null

    /**
     * Stays null until onCreate builds it, before the reminder observer is attached.
     */
    var reminderAdapter: ItemListAdapter? = null

    /** The reminders last shown (ReminderListObserver keeps it in step with the table). */
    val reminders = androidx.lifecycle.MutableLiveData<ArrayList<Any?>>(ArrayList())

    /**
     * Kept after it is built, so the null check in requestNotificationPermission stops a second
     * dialog from being built on later resumes.
     */
    @JvmField var permissionDialog: AlertDialog? = null

    /**
     * Kotlin's lazy builds this value on first read, not when the activity is constructed.
     */
    private val reminderVideoLauncher = lazy(LazyProvider(2))

    /**
     * Scoped to this activity, so the same instance and its reminder LiveData survive
     * configuration changes.
     */
    val viewModel by viewModels<ReminderViewModel>()

    /**
     * Activity result launchers must be registered before the activity is started, which is why
     * this is done in a field initializer.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(N_2(2), ResultCallback(20))

    private val storagePermissionLauncher =
        registerForActivityResult(N_2(2), ResultCallback(21))

    /**
     * Acts only on API 33 and above, where POST_NOTIFICATIONS is a runtime permission, and only
     * while it is not granted. A rationale case gets the settings dialog; any other case gets the
     * system prompt.
     */
    fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ResourceHelper.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                if (PermissionRationale.shouldShow(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    if (permissionDialog == null) {
                        // Not cancelable, so the user can leave it only through the Allow button.
                        permissionDialog = AlertDialog.Builder(context).setCancelable(false)
                            .setTitle("Notification Permission")
                            .setMessage("Please enable notification permission from settings")
                            .setPositiveButton(getString(R.string.str_allow), DialogButtonListener(this, 3))
                            .create()
                        permissionDialog?.show()
                    }
                } else {
                    notificationPermissionLauncher.launch(
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                }
            }
        }
    }

    override fun initViews() {
        adManager.showInterstitial(context, AdPlacement.DEFAULT, AdUnitIds.interReminder, ReminderAdCallback(this, 0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects @AndroidEntryPoint activities during super.onCreate, so this call must come
        // before any injected member is used.
        super.onCreate(savedInstanceState)
        @Suppress("SpellCheckingInspection")
        val binding = ContentBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        // An index outside the options list would throw here.
        val theme = AppUtils.getSettingOptions(context)[AppPrefs.getThemePos()]
        binding.ivBackground.background = ResourceHelper.getDrawable(context, theme.imageRes)

        // From API 33 audio files need READ_MEDIA_AUDIO, while older versions use
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ResourceHelper.checkSelfPermission(
                    context,
                    Manifest.permission.READ_MEDIA_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                storagePermissionLauncher.launch(
                    Manifest.permission.READ_MEDIA_AUDIO
                )
            }
        } else {
            if (ResourceHelper.checkSelfPermission(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                storagePermissionLauncher.launch(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
        }

        binding.btnBack.setOnClickListener(ReminderClickListener(this, 0))

        binding.flAds.setOnClickListener(ReminderClickListener(this, 1))
        binding.rippleEffect.root.setOnClickListener(ReminderClickListener(this, 2))

        reminderAdapter = ItemListAdapter(ActivityCallback(this, 5))
        binding.alarmRecycler.adapter = reminderAdapter

        // Bound to this activity's lifecycle, so updates are delivered only while it is started
        // and the observer is removed on destroy.
        viewModel.allReminders.observe(this, Observer(ReminderListObserver(0, binding, this)))

    }


    override fun onResume() {
        super.onResume()
        try {
            // canDrawOverlays exists from API 23, and && skips it below that. Any exception is
            // dropped so that resuming continues.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(context)) {
                requestNotificationPermission()
            }
        } catch (ignore: Exception) {
        }
    }

    companion object {
        /** Result code this screen reports for a completed action (Activity.RESULT_OK). */
        const val RESULT_OK_CODE = -1
    }
}
