/*
 * Runs the countdown timer screen. The user picks hours, minutes and seconds, and startTimer
 * converts them to milliseconds and gives the duration to a bound TimerBaseService; refresh, the
 * Refreshable hook, redraws the remaining time and handles the end of the countdown. The service
 * owns the timer state, which receive, startTimer and refresh each reset through the same five
 * fields, while the fragment keeps the picked duration in timerMillis and totalMillis.
 * setControlsVisibility switches between the idle, running and finished sets of controls. The Hilt
 * steps in onAttach run before the view exists, so injected fields are set by the time
 * onViewCreated runs.
 */
package ui.timer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.common.AppUtils
import app.listener.Refreshable
import app.prefs.AppPrefs
import app.ui.main.BindingFragment
import app.ui.binding.ProfileBinding as FragmentTimerBinding
import app.ui.binding.RatingItemBinding
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.servicess.TimerService
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.viewmodels.SharedViewModel
import compat.ResourceHelper
import core.DateUtils
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.injection.ActivityComponentHolder as FragmentCImpl
import dialog.DialogHelper
import app.hilt.HiltUtils
import service.TimerBaseService
import session.SessionServiceConnection

public class TimerFragment : BindingFragment<FragmentTimerBinding>(TimerBindingInflater.INFLATE), Refreshable {
   /**
    * Hilt's wrapper around the attached context, created once by ensureHiltContext and returned by
    * getContext.
    */
   var hiltContext: Context? = null

   var hiltReady: Boolean = false

   lateinit var sharedViewModel: SharedViewModel

   /**
    * Picked duration in milliseconds, rebuilt from the pickers by startTimer and zeroed by receive
    * and onDestroy.
    */
   var timerMillis: Long = 0L

   /**
    * Copy of the picked duration that refresh loads back into the service when the timer repeats,
    * because the service state is zeroed at the end.
    */
   var totalMillis: Long = 0L

   /**
    * Not set in this class; every use here checks for null first, so the views still update
    * without a service.
    */
   var timerService: TimerBaseService? = null

   var alarmPlayer: MediaPlayer? = null

   var serviceConnection: SessionServiceConnection? = null

   var vibrator: Vibrator? = null

   var running: Boolean = false

   /**
    * Set in onViewCreated; startTimer dereferences it with !!, so it must run after the view is
    * created.
    */
   var pickerBinding: RatingItemBinding? = null

   var dialogHelper: DialogHelper? = null

   /**
    * Lets inject do its work only once, even though both onAttach overloads call it.
    */
   var injected: Boolean = false

   override fun onDestroy() {
      // The service state is cleared before shutdown, and the service connection is unbound last,
      // also when the service has not connected yet.
      val service = this.timerService
      if (service != null) {
         this.timerMillis = 0L
         this.totalMillis = 0L
         service.shutdown()
         service.stopForeground(true)
      }
      this.serviceConnection?.let { requireActivity().unbindService(it) }

      this.vibrator?.cancel()

      val player = this.alarmPlayer
      if (player != null) {
         player.stop()
         player.reset()
         this.alarmPlayer = null
      }

      super.onDestroy()
   }

   override fun onDestroyView() {
      super.onDestroyView()
      // The fragment can outlive its view, so binding must not be read between this point and the
      // next onViewCreated.
      this._binding = null
   }

   override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
      val layoutInflater: LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
      // Inflaters obtained by this fragment use the Hilt context wrapper as their context.
      return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
   }

   override fun onResume() {
      super.onResume()
      mainViewModel.isActive.value = false
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      val timerBinding = binding
      // The duration pickers (layout dialog_timer_picker) sit in timerPickerRow.
      val pickers = RatingItemBinding.inflateForm(layoutInflater)
      // NumberPicker's minimum defaults to 0, so the ranges are 0 to 23 hours and 0 to 59 minutes
      // and seconds.
      pickers.hoursPicker.maxValue = 23
      pickers.minutesPicker.maxValue = 59
      pickers.secondsPicker.maxValue = 59
      timerBinding.timerPickerRow.addView(pickers.root)
      pickerBinding = pickers
      // Scoped to the activity, so other fragments of the same activity share this view model and
      // its timerEvent.
      sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
      val eventCallback = TimerCallback(this, 0)
      sharedViewModel.timerEvent.observe(viewLifecycleOwner) { eventCallback(it) }
      val progressBar = timerBinding.stopwatchProgress
      // Hidden (GONE) until startTimer makes it visible.
      progressBar.visibility = 8
      // Puts each new view into the idle state with the pickers shown; with no service yet, only
      // the views and fields are reset.
      receive()
      val resetCallback = TimerCallback(this, 1)
      // Type 1: a true value resets the screen and sets the flag back to false, so the reset
      // happens once per event.
      AppUtils.resetTimerEvent.observe(viewLifecycleOwner) { resetCallback(it) }
      requireActivity()
      // Start and restart both call startTimer, which zeroes any running countdown first; the lap
      // button acts as the pause toggle.
      timerBinding.timerStartButton.setOnClickListener(TimerClickListener(this, 2))
      timerBinding.stopwatchLapButton.setOnClickListener(TimerViewClickListener(timerBinding, this))
      timerBinding.timerResetButton.setOnClickListener(TimerClickListener(this, 3))
      timerBinding.timerRestartButton.setOnClickListener(TimerClickListener(this, 4))
      timerBinding.timerCloseIcon.setOnClickListener(TimerViewClickListener(this, timerBinding, 1))
      timerBinding.timerRestartText.setOnClickListener(TimerViewClickListener(this, timerBinding, 2))
      // Bound once per fragment (unbound in onDestroy); a view created again keeps that connection.
      if (serviceConnection == null) {
         serviceConnection = SessionServiceConnection(this, 2)
         val activity = requireActivity()
         val intent = Intent(requireActivity(), TimerService::class.java)
         activity.bindService(intent, serviceConnection!!, Context.BIND_AUTO_CREATE)
      }

      // The progress ring is sized to two thirds of the screen width.
      val defaultDisplay = requireActivity().windowManager.defaultDisplay
      val point = Point()
      defaultDisplay.getSize(point)
      val width = point.x
      // For example, a screen 1080 pixels wide gives a ring of 720 by 720.
      val size = (width.toDouble() / 1.5).toInt()
      progressBar.layoutParams.height = size
      progressBar.layoutParams.width = size

      // The vibrator and the alarm player last for the fragment's life and are released in
      // onDestroy.
      vibrator = requireActivity().getSystemService("vibrator") as Vibrator
      try {
         // create returns null on failure, and any exception here is printed; every later use of
         // alarmPlayer checks for null.
         val player = MediaPlayer.create(requireActivity(), RingtoneManager.getDefaultUri(2))
         alarmPlayer = player
         player?.prepare()
      } catch (e: Exception) {
         e.printStackTrace()
      }
      progressBar.progressDrawable = ResourceHelper.getDrawable(requireActivity(), R.drawable.timer_progress_ring)
   }

   override fun inject() {
      if (!this.injected) {
         this.injected = true
         // The generated component is cast to FragmentCImpl, whose activity part supplies the view
         // model factory and whose singleton part supplies the shared services.
         val fragmentComponent = generatedComponent() as FragmentCImpl
         this.viewModelFactory = fragmentComponent.activityCImpl.viewModelFactory()
         val singletonComponent = fragmentComponent.singletonCImpl
         this.appRepository = singletonComponent.appRepositoryProvider.get()
         this.fragmentContext = fragmentComponent.fragmentContextProvider.get()
         // Resolved without keeping the instance.
         singletonComponent.alarmDaoProvider.get()
         this.interstitialController = singletonComponent.interstitialControllerProvider.get()
         // Resolved without keeping the instance.
         singletonComponent.nativeAdLoaderProvider.get()
         this.billingManager = singletonComponent.billingManagerProvider.get()
         this.networkChecker = singletonComponent.networkCheckerProvider.get()
         this.liveChecks = singletonComponent.liveChecksProvider.get()
      }
   }

   /**
    * Returns to the idle state: it stops vibration and sound, zeroes the service state and the
    * picked duration, and shows the pickers again. Any exception inside is caught and dropped.
    */
   fun receive() {
      try {
         AppUtils.timerRunning = false
         val service = this.timerService
         if (service != null) {
            val state = service.timerState
            // Status 1 with every time at 0 is the reset state, written the same way in startTimer
            // and refresh.
            state.status = 1
            state.elapsedTime = 0L
            state.pauseTime = 0L
            state.durationMillis = 0L
            state.startTime = 0L
         }

         this.vibrator?.cancel()

         // Paused rather than stopped, so refresh can seek to 0 and start the same player again.
         this.alarmPlayer?.pause()

         this.timerMillis = 0L
         this.totalMillis = 0L
         binding.stopwatchProgress.max = this.timerMillis.toInt()
         // Only timerIdleControls is left visible; 8 is View.GONE and 0 is View.VISIBLE.
         this.setControlsVisibility(8, 8, 8, 0, 8, 8, 8)
         binding.timerPickerRow.visibility = 0
      } catch (e: Exception) {
      }
   }

   /**
    * Acts only when a service exists with status 2. The text and the progress both come from
    * remainingMillis, measured against the progress maximum that startTimer set from the picked
    * duration.
    */
   override fun refresh() {
      val service = this.timerService
      if (service != null && service.timerState.status == 2) {
         binding.stopwatchTime.text = DateUtils.formatTime(service.timerState.remainingMillis())
         binding.stopwatchProgress.progress = service.timerState.remainingMillis().toInt()
         // A last reading of 100 ms or less counts as finished; at 80 ms left the ring drops to 0,
         // the countdown is cancelled and the state is reset.
         if (service.timerState.remainingMillis() <= 100L) {
            binding.stopwatchProgress.progress = 0
            service.cancelTimer()
            val state = service.timerState
            state.status = 1
            state.elapsedTime = 0L
            state.pauseTime = 0L
            state.durationMillis = 0L
            state.startTime = 0L
            binding.stopwatchTime.text = DateUtils.formatTime(service.timerState.remainingMillis())
            // repeatTimer and vibrationTimer are read from AppPrefs and default to false.
            if (AppPrefs.prefs.getBoolean("repeatTimer", false)) {
               // Repeating: signal the end and start the same duration again.
               val player = this.alarmPlayer
               if (player != null) {
                  if (AppPrefs.prefs.getBoolean("vibrationTimer", false)) {
                     // getDuration is in milliseconds, so the vibration lasts as long as the
                     // sound.
                     this.vibrator?.vibrate(player.duration.toLong())
                  }

                  player.seekTo(0)
                  player.isLooping = false
                  player.start()
               }

               // totalMillis is used because the service state was just zeroed.
               service.timerState.durationMillis = this.totalMillis
               service.startTimer()
               binding.stopwatchStartIcon.setImageResource(R.drawable.ic_timer_pause)
               AppUtils.adsEnabled = true
               return
            }
            binding.stopwatchStartIcon.setImageResource(R.drawable.ic_stopwatch_play)
            AppUtils.adsEnabled = false
            // Finished layout: close icon, label, finished controls and restart text are visible;
            // running controls, idle controls and dial are gone.
            this.setControlsVisibility(0, 8, 0, 8, 8, 0, 0)
            // The end sound plays only inside this branch, so it needs both a player and
            // vibrationTimer set to true.
            if (this.alarmPlayer != null && AppPrefs.prefs.getBoolean("vibrationTimer", false)) {
               val pattern: LongArray = longArrayOf(800L, 300L, 600L, 200L)
               val vibrator = this.vibrator
               if (vibrator != null) {
                  // Repeat index 2 loops the pattern from its third entry, 600 ms off then 200 ms
                  // on, until cancel is called in receive or onDestroy.
                  vibrator.vibrate(pattern, 2)
                  val player = this.alarmPlayer
                  if (player != null) {
                     player.seekTo(0)
                     player.isLooping = false
                     player.start()
                  }
               }
            }
         }
      }
   }

   fun ensureHiltContext() {
      if (this.hiltContext == null) {
         // Created only once; onAttach uses checkState to reject a later attach to a different
         // activity.
         this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
         this.hiltReady = HiltUtils.isGetContextFixDisabled(super.getContext())
      }
   }

   /**
    * Takes one View visibility constant for each of seven views, in parameter order; callers pass
    * 0 (VISIBLE) or 8 (GONE).
    */
   fun setControlsVisibility(
      timerCloseIconVisibility: Int,
      timerRunningControlsVisibility: Int,
      timerLabelVisibility: Int,
      timerIdleControlsVisibility: Int,
      stopwatchDialVisibility: Int,
      timerFinishedControlsVisibility: Int,
      timerRestartTextVisibility: Int
   ) {
      val timerBinding = binding
      timerBinding.timerCloseIcon.visibility = timerCloseIconVisibility
      timerBinding.timerRunningControls.visibility = timerRunningControlsVisibility
      timerBinding.timerLabel.visibility = timerLabelVisibility
      timerBinding.timerIdleControls.visibility = timerIdleControlsVisibility
      timerBinding.stopwatchDial.visibility = stopwatchDialVisibility
      timerBinding.timerFinishedControls.visibility = timerFinishedControlsVisibility
      timerBinding.timerRestartText.visibility = timerRestartTextVisibility
   }

   /**
    * Cancels and zeroes any countdown in progress, then sums the pickers into milliseconds. A zero
    * sum returns to the idle layout with a short toast; any other sum starts the service with that
    * duration.
    */
   fun startTimer() {
      try {
         binding.stopwatchProgress.visibility = 0
         AppUtils.timerRunning = true
         this.timerService?.cancelTimer()

         val service = this.timerService
         if (service != null) {
            val state = service.timerState
            state.status = 1
            state.elapsedTime = 0L
            state.pauseTime = 0L
            state.durationMillis = 0L
            state.startTime = 0L
         }

         this.timerMillis = 0L
         // For example, 1 h 2 min 3 s gives 3000 + 120000 + 3600000 = 3,723,000 ms; the largest
         // pick, 23:59:59, is 86,399,000 and fits the Int progress maximum.
         this.timerMillis = ((this.pickerBinding!!.secondsPicker as NumberPicker).value * 1000).toLong()
         this.timerMillis += ((this.pickerBinding!!.minutesPicker as NumberPicker).value * 60000).toLong()
         this.timerMillis += ((this.pickerBinding!!.hoursPicker as NumberPicker).value * 3600000).toLong()
         this.totalMillis = this.timerMillis
         binding.stopwatchTime.text = DateUtils.formatTime(this.timerMillis)
         binding.stopwatchProgress.max = this.timerMillis.toInt()
         binding.stopwatchProgress.progress = this.timerMillis.toInt()
         if (this.timerMillis == 0L) {
            binding.timerPickerRow.visibility = 0
            AppUtils.adsEnabled = false
            binding.stopwatchStartIcon.setImageResource(R.drawable.ic_stopwatch_play)
            binding.timerCloseIcon.visibility = 8
            Toast.makeText(requireContext(), this.getString(R.string.timer_zero_duration), 0).show()
            this.setControlsVisibility(8, 8, 8, 0, 8, 8, 8)
         } else {
            // INVISIBLE (4) hides the pickers but keeps their space, unlike the GONE used
            // elsewhere.
            binding.timerPickerRow.visibility = 4
            AppUtils.adsEnabled = true
            binding.stopwatchStartIcon.setImageResource(R.drawable.ic_timer_pause)
            binding.timerCloseIcon.visibility = 0
            // Running layout: close icon, running controls, label and dial are visible; idle
            // controls, finished controls and restart text are gone.
            this.setControlsVisibility(0, 0, 0, 8, 0, 8, 8)
            val runningService = this.timerService
            if (runningService != null) {
               runningService.timerState.durationMillis = this.timerMillis
               runningService.startTimer()
            }
         }
      } catch (e: Exception) {
      }
   }

   override fun getContext(): Context? {
      // Returns null while detached if hiltReady is false; otherwise it returns the wrapper,
      // creating it on first use.
      if (super.getContext() == null && !this.hiltReady) {
         return null
      }
      this.ensureHiltContext()
      return this.hiltContext
   }

   override fun onAttach(activity: Activity) {
      super.onAttach(activity)
      val context = this.hiltContext
      // Fails when the fragment is attached to an activity other than the one its cached wrapper
      // was made for.
      HiltUtils.checkState(
         context == null || FragmentComponentManager.findActivity(context) === activity,
         "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      )
      this.ensureHiltContext()
      this.inject()
   }

   override fun onAttach(context: Context) {
      super.onAttach(context)
      this.ensureHiltContext()
      // Fragment.onAttach(Context) calls the Activity overload, so both run on one attach; the
      // cached wrapper and the injected flag make the second pass change nothing.
      this.inject()
   }
}

/**
 * Click actions of the timer screen's buttons, picked by [kind]: 2 the start button (starts the
 * countdown from the pickers), 3 the reset button (back to the idle picker), 4 the restart button
 * (the picked duration again from the start).
 */
class TimerClickListener(private val fragment: TimerFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Only 3 is special: every other kind, including 2 and 4, calls startTimer.
        when (kind) {
            3 -> fragment.receive()
            // startTimer cancels a running countdown before it reads the pickers, so this also
            // restarts.
            else -> fragment.startTimer()
        }
    }
}

/**
 * Timer buttons that act on the binding's views. The two-argument form (the pause button) pauses
 * a running countdown or resumes a paused one; [kind] 1 (close icon) returns to the idle picker,
 * [kind] 2 (restart after the end) runs the picked duration again.
 */
class TimerViewClickListener(
    private val fragment: TimerFragment,
    private val binding: FragmentTimerBinding,
    private val kind: Int
) : View.OnClickListener {

    /**
     * Takes its arguments in the reverse order of the primary constructor and always selects kind
     * 0.
     */
    constructor(binding: FragmentTimerBinding, fragment: TimerFragment) : this(fragment, binding, 0)

    override fun onClick(view: View?) {
        when (kind) {
            0 -> togglePause()
            1 -> fragment.receive()
            else -> fragment.startTimer()
        }
    }

    /**
     * Pauses when running and resumes when time remains. It returns at once with no service, and
     * changes nothing when the timer is neither running nor holding time, as after a reset.
     */
    private fun togglePause() {
        val service = fragment.timerService ?: return
        val state = service.timerState
        if (state.status == TimerBaseService.TimerState.RUNNING) {
            // cancelTimer keeps the counted time, so remainingMillis() still gives what is left.
            service.cancelTimer()
            AppUtils.adsEnabled = false
            binding.stopwatchStartIcon.setImageResource(PLAY_ICON)
        } else if (state.remainingMillis() > 0L) {
            // Resumes with what was left; the progress maximum stays the picked duration.
            state.durationMillis = state.remainingMillis()
            service.startTimer()
            AppUtils.adsEnabled = true
            binding.stopwatchStartIcon.setImageResource(PAUSE_ICON)
        }
    }

    private companion object {
        /**
         * The same drawables the fragment uses for its start and pause icon, so both paths show a
         * matching state.
         */
        const val PAUSE_ICON = R.drawable.ic_timer_pause
        const val PLAY_ICON = R.drawable.ic_stopwatch_play
    }
}
