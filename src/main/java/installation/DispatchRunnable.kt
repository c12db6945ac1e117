/*
 * Packs many unrelated jobs into one Runnable: the constructor captures three untyped arguments
 * plus an integer, and run picks a branch by that integer and casts the arguments to the types
 * that branch needs. Most branches only forward their arguments to a static helper on another
 * class. Kind 5 checks and then saves or updates a reminder from the add-reminder screen. Kind 6
 * closes the world-clock search bar or navigates back, and kind 12 logs a personalization
 * assignment through analytics. Callers must pass each branch the arguments in the order and with
 * the types it reads, because nothing is checked before the casts.
 */
package installation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.h0_2
import androidx.fragment.app.i0_2
import room.QueryInterceptorDatabase
import app.ui.ActivityRunnable
import app.ui.binding.AddReminderBinding
import app.ui.binding.HomeScreenBinding as SearchClockBinding
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.Personalization
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.AddReminderActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.searchClock.SearchWorldClockFragment
import config.AppState
import model.Reminder
import util.ViewUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runs one of several unrelated tasks, selected by [kind], on the captured arguments.
 */
class DispatchRunnable(
    val obj: Any?, val obj2: Any?, val obj3: Any?,
    val kind: Int
) : Runnable {

    /** Logs a personalization assignment once per arm key and choice id. */
    private fun logPersonalizationAssignment() {
        val personalization = obj as Personalization
        val key = obj2 as String
        val container = obj3 as ConfigContainer
        val state = personalization.a
        // If the provider yields a null connector, nothing is logged and the shared map is not
        // touched.
        val connector = (state.n as Provider<*>).get() as AnalyticsConnector?
        if (connector != null) {
            // Logging also needs both JSON objects to be non-empty, the key to have its own
            // metadata object, and that object to carry a non-empty choiceId. If any of these
            // fails, the method ends without a sound.
            val metadata = container.e
            if (metadata.length() >= 1) {
                val configs = container.b
                if (configs.length() >= 1) {
                    val armMetadata = metadata.optJSONObject(key)
                    if (armMetadata != null) {
                        val choiceId = armMetadata.optString("choiceId")
                        if (!choiceId.isEmpty()) {
                            // The compare and the store both run under the map's own lock, so two
                            // threads with the same key and choiceId log only once. Example: the
                            // first call for key "k" with choiceId "c1" stores it and logs. A
                            // repeat of that call returns here. A later call with "c2" replaces
                            // the entry and logs again.
                            synchronized(state.o as Map<*, *>) {
                                if (choiceId == (state.o as Map<*, *>)[key]) {
                                    return
                                }
                                (state.o as MutableMap<String, String>)[key] = choiceId
                            }
                            // The bundles are built and sent after the lock is released, so the
                            // connector is never called while the lock is held.
                            val bundle = Bundle()
                            bundle.putString("arm_key", key)
                            bundle.putString("arm_value", configs.optString(key))
                            bundle.putString("personalization_id", armMetadata.optString("personalizationId"))
                            // A missing armIndex is sent as -1.
                            bundle.putInt("arm_index", armMetadata.optInt("armIndex", -1))
                            bundle.putString("group", armMetadata.optString("group"))
                            connector.logEvent("fp", "personalization_assignment", bundle)
                            // A second event carries only the choiceId, under _fpid.
                            val idBundle = Bundle()
                            idBundle.putString("_fpid", choiceId)
                            connector.logEvent("fp", "_fpc", idBundle)
                        }
                    }
                }
            }
        }
    }

    override fun run() {
        // Each branch casts obj, obj2 and obj3 to its own types, so arguments that don't match kind
        // fail with ClassCastException.
        when (kind) {
            0 -> {
                // Kind 0 turns a Callable that returns a Task into a completion of
                // executeCallback, with the Task's completion listener run on executor.
                val callable = obj as Callable<*>
                val executor = obj2 as Executor
                val executeCallback = obj3 as TaskCompletionSource<Any?>
                // A throwing callable and a result that is not a Task both go to executeCallback
                // instead of escaping run.
                try {
                    (callable.call() as Task<Any?>).addOnCompleteListener(
                        executor,
                        ListenerAdapter(2, executeCallback)
                    )
                } catch (exception: Exception) {
                    executeCallback.setException(exception)
                }
            }
            1 -> {
                val pendingActions = obj as MutableList<h0_2>
                val op = obj2 as h0_2
                // The contains check means a given op is handled at most once: a later run after
                // its removal does nothing.
                if (pendingActions.contains(op)) {
                    pendingActions.remove(op)
                    i0_2.b(op.c.R, op.a)
                }
            }
            2 -> {
                val container = obj as androidx.fragment.app.j
                val info = obj3 as androidx.fragment.app.f_2
                container.a.endViewTransition(obj2 as View)
                info.e()
            }
            // Kinds 3 and 4 both pass a SQL string and its bind arguments to static
            // QueryInterceptorDatabase helpers. Kind 3 takes the arguments as an array, kind 4 as
            // a List.
            3 -> {
                val sql = obj2 as String
                val args = obj3 as Array<Any?>
                QueryInterceptorDatabase.g(obj as QueryInterceptorDatabase, sql, args)
            }
            4 -> {
                val database = obj as QueryInterceptorDatabase
                val args = obj3 as List<Any?>
                QueryInterceptorDatabase.d(database, obj2 as String, args)
            }
            5 -> {
                val activity = obj as AddReminderActivity
                // saveEnabled is cleared before validation and set back only when validation fails,
                // so repeated taps cannot save twice.
                if (activity.saveEnabled) {
                    activity.saveEnabled = false
                    activity.note = ((obj2 as AddReminderBinding).noteInput as EditText).text.toString()
                    // All four fields must be set. Otherwise the else path shows a toast and turns
                    // saving back on.
                    if (activity.timeText.length > 0 && activity.dateText.length > 0 &&
                        activity.categoryId != null && activity.categoryName != null
                    ) {
                        // This is posted before any database work, so it stays queued even if the
                        // insert or update below throws.
                        activity.mainHandler.postDelayed(ActivityRunnable(activity, 15), 2000L)
                        val binding = activity.binding
                        // isLowPriority is checked first, so it wins when both flags are set. With
                        // neither flag set, the priority is "high".
                        val priority = if (activity.isLowPriority) "low" else if (activity.isMediumPriority) "medium" else "high"
                        val checked = (binding.alarmSwitch as SwitchCompat).isChecked
                        val date = activity.dateText
                        val hour = activity.selectedHour
                        val minute = activity.selectedMinute
                        // The date text must be day-month-year joined by dashes. The parsed day
                        // starts at midnight, so after the hour and minute are set and the seconds
                        // are zeroed, the millisecond part is zero. Example: hour 7 and minute 30
                        // give that day at 07:30:00 local time, divided down to whole seconds.
                        val format: DateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                        // Epoch seconds of the chosen date and time; 0 if unparsed, -1 on error
                        val seconds = try {
                            // SimpleDateFormat.parse throws ParseException on text it cannot read,
                            // so an unreadable date reaches the catch and yields -1.
                            val parsed = format.parse(date)
                            if (parsed != null) {
                                val calendar = Calendar.getInstance()
                                calendar.time = parsed
                                calendar.set(Calendar.HOUR_OF_DAY, hour)
                                calendar.set(Calendar.MINUTE, minute)
                                calendar.set(Calendar.SECOND, 0)
                                calendar.timeInMillis / 1000
                            } else {
                                0L
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            -1L
                        }
                        // The sentinels carry through: 0 stays 0 and -1 becomes -1000 ms. Those
                        // values are still stored and scheduled.
                        val timeMillis = seconds * 1000
                        // When obj3 equals "new", a reminder is inserted with id 0 and a title
                        // made of the category name plus a suffix string. Any other value, null
                        // included, updates the reminder at activity.reminderId and uses the bare
                        // category name as the title.
                        if (obj3 as String? == "new") {
                            val viewModel = activity.viewModel
                            // These non-null assertions rely on the category check at the top of
                            // this branch.
                            val categoryId = activity.categoryId!!
                            val categoryName = activity.categoryName!!
                            val title = "$categoryName ${activity.getString(R.string.reminder_title_suffix)}"
                            val dateTimeText = "${activity.timeText},  ${activity.dateText}"
                            val reminder = Reminder(
                                0L, categoryId, title, dateTimeText, timeMillis, priority,
                                activity.soundUri.orEmpty(), checked, activity.repeatCode, 75, 1, activity.note
                            )
                            // The id returned by the insert is narrowed to Int for scheduling, so
                            // an id beyond Int range wraps.
                            val insertedId = viewModel.reminderDao.insert(reminder)
                            ads.AdPlacement.scheduleReminder(activity.activityContext, insertedId.toInt(), timeMillis)
                        } else {
                            val viewModel = activity.viewModel
                            val reminderId = activity.reminderId
                            val categoryId = activity.categoryId!!
                            val categoryName = activity.categoryName!!
                            val dateTimeText = "${activity.timeText},  ${activity.dateText}"
                            val reminder = Reminder(
                                reminderId.toLong(), categoryId, categoryName, dateTimeText, timeMillis, priority,
                                activity.soundUri.orEmpty(), checked, activity.repeatCode, 75, 1, activity.note
                            )
                            viewModel.reminderDao.updateReminder(reminder)
                            ads.AdPlacement.scheduleReminder(activity.activityContext, activity.reminderId, timeMillis)
                        }
                        // The screen is closed only on this path, and saveEnabled stays false, so
                        // no further save can start from it.
                        activity.closeScreen()
                    } else {
                        Toast.makeText(activity.activityContext, activity.getString(R.string.reminder_missing_fields), Toast.LENGTH_SHORT).show()
                        activity.saveEnabled = true
                    }
                }
            }
            6 -> {
                val fragment = obj as SearchWorldClockFragment
                val binding = obj2 as SearchClockBinding
                val view = obj3 as View?
                AppState.enabled
                // Any exception in this block is swallowed, including the NullPointerException
                // from view!! when obj3 is null, so a failed back action does nothing.
                try {
                    fragment.hideKeyboard()
                    // Close the search bar if it is open, otherwise navigate back
                    if (binding.searchBarLayout.visibility == View.VISIBLE) {
                        ViewUtils.show(binding.title)
                        ViewUtils.show(binding.searchIv)
                        ViewUtils.hide(binding.searchBarLayout)
                    } else {
                        androidx.navigation.Navigation.findNavController(view!!).navigateUp()
                    }
                } catch (e: Exception) {
                    // ignored
                }
            }
            7 -> {
                val context = obj2 as Context
                val session = obj3 as PerfSession
                SessionManager.a(obj as SessionManager, context, session)
            }
            // Kinds 8 to 10 each forward one metric type (gauge, trace or network request),
            // together with the process state, to a different static TransportManager helper.
            8 -> {
                val metric = obj2 as GaugeMetric
                val state = obj3 as ApplicationProcessState
                TransportManager.f(obj as TransportManager, metric, state)
            }
            9 -> {
                val metric = obj2 as TraceMetric
                val state = obj3 as ApplicationProcessState
                TransportManager.c(obj as TransportManager, metric, state)
            }
            10 -> {
                val metric = obj2 as NetworkRequestMetric
                val state = obj3 as ApplicationProcessState
                TransportManager.d(obj as TransportManager, metric, state)
            }
            11 -> {
                val intent = obj2 as Intent
                val resultSource = obj3 as TaskCompletionSource<Any?>
                val service = obj as EnhancedIntentService
                // resultSource is completed even when service.handleIntent throws, so anything waiting on it
                // finishes. The exception still propagates out of run.
                try {
                    service.handleIntent(intent)
                } finally {
                    resultSource.setResult(null)
                }
            }
            12 -> logPersonalizationAssignment()
            else -> {
                // Any kind outside 0 to 12 lands here.
                val executor2 = obj as emoji.BackgroundDefaultLoader
                val pool = obj2 as emoji.MetadataRepoLoaderCallback
                val sharedExecutor = obj3 as ThreadPoolExecutor
                try {
                    // A null result becomes a RuntimeException, so it takes the same failure path
                    // as any other throwable below.
                    val fontProviderFuture = emoji.DefaultEmojiCompatConfig.k(executor2.n) ?: throw java.lang.RuntimeException(
                        "EmojiCompat font provider not available on this device.")
                    val metadataLoader = fontProviderFuture.b as emoji.FontRequestMetadataLoader
                    // The assignment to r happens inside a block synchronized on p, and before the
                    // callback is handed over in the next step.
                    synchronized(metadataLoader.p) {
                        metadataLoader.r = sharedExecutor
                    }
                    fontProviderFuture.b.b(emoji.ShutdownLoaderCallback(
                        pool,
                        sharedExecutor
                    ))
                } catch (throwable: Throwable) {
                    // On any failure, a missing font provider included, the throwable goes to
                    // pool.C and sharedExecutor is shut down, so it accepts no new tasks.
                    pool.C(throwable)
                    sharedExecutor.shutdown()
                }
            }
        }
    }
}
