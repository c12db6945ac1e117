package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import alarm.db.InjectorCallback
import app.base.BaseActivity
import app.injection.ActivityComponentImpl
import app.common.AppUtils
import app.galroro.PageChangeListener
import app.reminder.ui.AddReminderClickListener
import app.reminder.ui.AddReminderResultListener
import app.reminder.ui.ReminderCategory
import app.reminder.ui.ReminderCategoryPagerAdapter
import app.ui.binding.AddReminderBinding
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import dagger.hilt.android.AndroidEntryPoint
import installation.DispatchRunnable
import model.Reminder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Add or edit one reminder (extra "type": "new" adds, anything else edits
 * AppUtils.selectedReminder). Category carousel, date, time, repeat, sound, priority, vibration
 * and a note; save is DispatchRunnable kind 5.
 */
@AndroidEntryPoint
class AddReminderActivity : BaseActivity(), app.ui.ActivityRunnable.ReadyTarget {

    lateinit var binding: AddReminderBinding

    val viewModel by viewModels<ReminderViewModel>()

    /** Title of the chosen category (the preview heading starts with it). */
    var reminderTitle: String? = null

    /** The reminder sound. */
    var soundUri: String? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)?.toString()

    /** The chosen date and time (null until one is picked). */
    var selectedCalendar: Calendar? = null
    var selectedHour: Int = 0
    var selectedMinute: Int = 0

    /** Time and date as shown and stored ("dd-MM-yyyy" for the date). */
    var timeText: String = ""
    var dateText: String = ""
    var note: String = ""

    var categoryId: Int? = null
    var categoryName: String? = null

    var isLowPriority: Boolean = false
    var isMediumPriority: Boolean = false

    var repeatWednesday: Boolean = false
    var repeatWeekdays: Boolean = false

    /** Id of the reminder being edited. */
    var reminderId: Int = 0

    /** Cleared by the save, so a second tap cannot save twice. */
    var saveEnabled: Boolean = true

    /** Set two seconds after a save started. */
    override var isReady: Boolean = false

    val mainHandler = Handler(Looper.getMainLooper())

    /** Repeat interval code of the reminder: 0 none, 2 every day (weekdays), 3 every week (Wednesday). */
    val repeatCode: Int
        get() = when {
            repeatWeekdays -> 2
            repeatWednesday -> 3
            else -> 0
        }

    private var categories: List<ReminderCategory>? = null

    private var hasInjected = false

    init {
        // Injection runs once a context is attached (InjectorCallback kind 12 calls initListeners).
        addOnContextAvailableListener(InjectorCallback(this, 12))
    }

    override fun initListeners() {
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

    lateinit var itemPagerAdapter: ReminderCategoryPagerAdapter

    /** Icon of the chosen category (its id is the icon). */
    var selectedImage: Int = 0
        set(value) {
            field = value
            categoryId = value
        }

    /** Name of the chosen category. */
    var selectedLabel: String = ""
        set(value) {
            field = value
            categoryName = value
            reminderTitle = value
            if (this::binding.isInitialized) binding.categoryText.text = value
        }

    /** Storage (audio) permission request; its answer goes to AddReminderResultListener kind 1. */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        AddReminderResultListener(this, 1).onActivityResult(granted)
    }

    private val ringtoneLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        AddReminderResultListener(this, 0).onActivityResult(result)
    }

    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        AddReminderResultListener(this, 2).onActivityResult(result)
    }

    private val notificationLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        pickSound()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddReminderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val type = intent?.getStringExtra("type")
        if (type != "new") {
            (AppUtils.selectedReminder as? Reminder)?.let { loadReminder(it) }
        }

        itemPagerAdapter = ReminderCategoryPagerAdapter(reminderItems())
        binding.categoryPager.adapter = itemPagerAdapter
        binding.categoryPager.addOnPageChangeListener(PageChangeListener(this, 2))

        binding.previewButton.setOnClickListener(AddReminderClickListener(this, 0))
        binding.backButton.setOnClickListener(AddReminderClickListener(this, 1))
        binding.repeatText.setOnClickListener(AddReminderClickListener(this, 2))
        binding.dateText.setOnClickListener(AddReminderClickListener(this, 3))
        binding.timeText.setOnClickListener(AddReminderClickListener(this, 4))
        binding.soundNameText.setOnClickListener(AddReminderClickListener(this, 5))
        binding.priorityGroup.setOnCheckedChangeListener { _, _ ->
            isLowPriority = binding.priorityLow.isChecked
            isMediumPriority = binding.priorityMedium.isChecked
        }
        binding.saveButton.setOnClickListener {
            DispatchRunnable(this, binding, type, 5).run()
        }
    }

    /** Fills the screen from a stored reminder (edit mode). */
    private fun loadReminder(reminder: Reminder) {
        reminderId = reminder.id.toInt()
        selectedImage = reminder.icon
        selectedLabel = reminder.heading
        note = reminder.reminderName
        binding.noteInput.setText(reminder.reminderName)
        binding.alarmSwitch.isChecked = reminder.vibration
        if (reminder.sound.isNotEmpty()) {
            soundUri = reminder.sound
            binding.soundNameText.text = RingtoneManager.getRingtone(this, Uri.parse(reminder.sound)).getTitle(this)
        }
        repeatWeekdays = reminder.repeat == 2
        repeatWednesday = reminder.repeat == 3
        binding.repeatText.setText(if (repeatWeekdays) R.string.weekdays else if (repeatWednesday) R.string.every_wed else R.string.once)
        isLowPriority = reminder.priority == "low"
        isMediumPriority = reminder.priority == "medium"
        when {
            isLowPriority -> binding.priorityLow.isChecked = true
            isMediumPriority -> binding.priorityMedium.isChecked = true
        }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = reminder.time
        selectedCalendar = calendar
        selectedHour = calendar.get(Calendar.HOUR_OF_DAY)
        selectedMinute = calendar.get(Calendar.MINUTE)
        dateText = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(calendar.time)
        timeText = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(calendar.time)
        binding.dateText.text = dateText
        binding.timeText.text = timeText
    }

    /** The category choices of the carousel. */
    fun reminderItems(): List<ReminderCategory> {
        categories?.let { return it }
        val list = listOf(
            ReminderCategory(R.drawable.ic_reminder_medicine, getString(R.string.reminder_category_medicine)),
            ReminderCategory(R.drawable.ic_reminder_meeting, getString(R.string.reminder_category_meeting)),
            ReminderCategory(R.drawable.ic_reminder_birthday, getString(R.string.reminder_category_birthday)),
            ReminderCategory(R.drawable.ic_reminder_workout, getString(R.string.reminder_category_workout)),
        )
        categories = list
        return list
    }

    fun dialogFragmentManager(): FragmentManager = supportFragmentManager

    /**
     * The last step before the sound picker: on API 33+ the notification permission is asked
     * first (the picker opens whatever the answer).
     */
    fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            notificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            pickSound()
        }
    }

    /** Opens the system sound picker on the current sound. */
    fun pickSound() {
        val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
            .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALL)
            .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false)
            .putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, soundUri?.let { Uri.parse(it) })
        try {
            ringtoneLauncher.launch(intent)
        } catch (e: Exception) {
            AppUtils.showToast(this, getString(R.string.reminder_default_sound))
        }
    }

    /** Asks for the storage (audio) permission again. */
    fun requestPermissionsFlow() {
        permissionLauncher.launch(
            if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_AUDIO
            else Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /** The permission was refused for good: offer the app's settings page. */
    fun createPermissionDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.reminder_permission_title)
            .setMessage(R.string.reminder_permission_message)
            .setPositiveButton(R.string.reminder_open_settings) { dialog, _ ->
                dialog.dismiss()
                settingsLauncher.launch(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                )
            }
            .setNegativeButton(R.string.reminder_cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /** Leaves the screen. */
    fun closeScreen() {
        finish()
    }

    override fun initViews() {
        closeScreen()
    }

    companion object {
        /** Whether reminder sounds can be read (audio on API 33+, storage before). */
        @JvmStatic
        fun hasPermission(context: Context): Boolean {
            val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_AUDIO
            else Manifest.permission.WRITE_EXTERNAL_STORAGE
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }
    }
}
