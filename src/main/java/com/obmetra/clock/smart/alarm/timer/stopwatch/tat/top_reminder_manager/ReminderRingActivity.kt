package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_reminder_manager

import androidx.core.content.ContextCompat
import alarm.db.KeyguardExitWakeLock
import app.ads2.AdActivity2
import app.clicks.ActionClickListener
import app.clicks.MultiActionClickListener
import app.clicks.ReminderCallback
import app.clicks.RunnableDispatcher
import app.clock.ui.OptionListAdapter
import model.ClockTheme2
import app.model.PostponeItem
import model.Reminder
import app.prefs.AppPrefs
import app.common.AppUtils as ThemeHelper
import app.ui.binding.HomeScreenBinding
import ads.AdPlacement
import com.google.android.material.card.MaterialCardView
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.ReminderViewModel
import dagger.hilt.android.AndroidEntryPoint
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@AndroidEntryPoint
class ReminderRingActivity : AdActivity2() {
    companion object {
        const val defaultIndex = 0
    }
    val viewModel by viewModels<ReminderViewModel>()
    lateinit var binding: HomeScreenBinding
    lateinit var postponeAdapter: OptionListAdapter
    var reminderId:Int = 0
    var actionTaken = false

    val mainHandler =  Handler(Looper.getMainLooper())
    val items by lazy { arrayListOf<PostponeItem>() }
    var message: String = ""

    fun postponeReminder(time: Long, reminder: Reminder) {
        val date = Date(time)
        // Uses the default locale, unlike the English-only header formatter below.
        val formatedTime = SimpleDateFormat("hh:mm a, dd-MM-yyyy").format(date)
        // The reminder's id doubles as the scheduling id, and the new millisecond time is stored
        // next to its formatted text.
        AdPlacement.scheduleReminder(getActivityContext(), reminder.id.toInt(), time)
        viewModel.updateReminder(reminder.copy(dateTime = formatedTime, time = time))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = HomeScreenBinding.inflateHome(layoutInflater)
        setContentView(binding.rootGroup)
        // Theme position 4 keeps the layout's own background; any other position picks its
        // drawable from the settings option list.
        if(AppPrefs.getThemePos() != 4) {
            (binding.leftGroup as ConstraintLayout).setBackground(
                ContextCompat.getDrawable(
                    getActivityContext(),
                    (
                        ThemeHelper.getSettingOptions(getActivityContext())[
                            AppPrefs.getThemePos()
                        ] as ClockTheme2
                    ).drawableRes
                )
            )
        }
        // Postpone choices shown in the list, in this order; selection is handled through
        // ReminderCallback.
        items.add( PostponeItem("5M"))
        items.add( PostponeItem("1H"))
        items.add( PostponeItem("4H"))
        items.add( PostponeItem("24H"))

        val keyguardManager = this.getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        // Show the reminder over the lock screen
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        keyguardManager.exitKeyguardSecurely(KeyguardExitWakeLock(this,2))
        // Volume keys then adjust the alarm stream, the same stream ReminderService plays the
        // ringtone on.
        volumeControlStream = AudioManager.STREAM_ALARM
        intent?.let {
            // Falls back to 0 when the extra is missing.
            reminderId = it.getIntExtra("id", 0)
        }
        val reminder = viewModel.getSingleReminder(reminderId.toLong())
        val formatter = SimpleDateFormat("dd MMM yyyy EEE", Locale.ENGLISH)
        val formatedShow = formatter.format(Date())
        binding.titleView.text = formatedShow
        (binding.secondView as android.widget.TextView).text = "${reminder.heading} ${reminder.reminderName}"
        (binding.iconView as android.widget.ImageView).setImageResource(
            reminder.icon
        )

        (binding.rightGroup as MaterialCardView).setOnClickListener(
            MultiActionClickListener(
                0, this, reminder
        ))

        (binding.thirdView as MaterialCardView).setOnClickListener(
            ActionClickListener(this, 0)
        )

        postponeAdapter = OptionListAdapter(getActivityContext(), ReminderCallback(this, 0))
        postponeAdapter.setItems(items)
        (binding.listView as  RecyclerView).adapter = postponeAdapter
        // Posted so it runs on the main thread after onCreate has returned.
        mainHandler.post(RunnableDispatcher(this, 0))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unless actionTaken was set, leaving this screen counts as no answer: the reminder is
        // deleted and the ringing service stopped.
        if(!actionTaken) {
            viewModel.deleteReminder(reminderId.toLong())
            stopService(Intent(this, ReminderService::class.java))
            Toast.makeText(this, getString(R.string.time_out), Toast.LENGTH_SHORT).show()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapped here so every later resource lookup in this activity goes through the wrapped
        // context.
        super.attachBaseContext(AdPlacement.wrapContext(newBase))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed without calling super, so the ringing screen cannot be dismissed with
        // the back key.
        if(keyCode == KeyEvent.KEYCODE_BACK)
            return false
        return super.onKeyDown(keyCode, event)
    }
}
