/*
 * Static and instance helpers for an alarm clock app: working out when a weekly repeating alarm
 * next fires, registering and cancelling its AlarmManager entries, and building ringing and snooze
 * notifications, plus font, theme, colour, Bundle and PopupWindow utilities. rescheduleAllAlarms
 * reads the stored alarm rows and, for each enabled one, calls cancelAlarm and then scheduleAlarm.
 * scheduleAlarm reads the alarm's day mask, asks computeNextAlarmTime for a trigger time and
 * registers one or two alarm clocks. The cancel methods work only because they rebuild
 * PendingIntents with the same component, request code and type as those registered. The companion
 * keeps shared mutable state: the 24-hour flag and reflection handles cached beside "fetched"
 * flags.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE")

package alarm.util

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.format.Time
import android.util.Log
import android.util.LongSparseArray
import android.util.TypedValue
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.core.app.NotificationCompat
import androidx.core.graphics.TypefaceCompatUtil
import androidx.core.provider.FontsContractCompat.FontInfo as FontEntry
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry as FontFamilyFilesEntry
import androidx.core.widget.PopupWindowCompat
import androidx.work.Logger
import androidx.work.WorkRequest
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.EnqueueRunnable
import androidx.navigation.NavControllerViewModel
import alarm.db.AlarmDatabase
import alarm.db.NotificationChannelHelper
import app.common.AppUtils
import app.flow.adapters.ColorMath
import app.flow.adapters.LambdaAdapter
import app.instanceid.RolloutsExecutor
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.MainActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AlarmBroadcastReceiver
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_alarm_manager.AlarmRingingActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_alarm_manager.Top_AlarmReceiver
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.top_alarm_manager.Top_AlarmRingService
import coroutine.CoroutineTask
import coroutine.DeferredJob
import dispatch.DispatchUtils
import functions.CoroutineBlock
import futures.FutureCompleter
import futures.FutureListener
import futures.FutureWaiter
import futures.ResolvableFutureBase
import futures.SafeListenableFuture
import futures.SettableResolvableFuture
import app.flow.GridItem
import platform.SdkVersion
import throwables.SuppressedMethods
import style.FontStyleExtractor
import support.SupportUtils
import java.io.InputStream
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.time.LocalTime
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.pow
import kotlin.math.roundToInt

abstract class AlarmUtils {

    constructor() {
        // created and discarded
        ConcurrentHashMap<Any, Any>()
    }

    constructor(variant: Int)

    /**
     * Copies the stream into a temporary file and builds the Typeface from that file's path,
     * because Typeface.createFromFile needs a path rather than a stream. Returns null when no temp
     * file is available, when the copy reports failure, or when any RuntimeException is thrown on
     * the way.
     */
    open fun createTypefaceFromStream(context: Context, inputStream: InputStream?): Typeface? {
        // Without a temp file nothing can be copied, so the method gives up before touching the
        // stream.
        val tempFile = TypefaceCompatUtil.getTempFile(context) ?: return null
        return try {
            // A null stream makes the not-null assertion throw NullPointerException, which is a
            // RuntimeException, so the catch below turns it into a null result rather than a
            // crash.
            if (!TypefaceCompatUtil.copyToFile(tempFile, inputStream!!)) {
                return null
            }
            Typeface.createFromFile(tempFile.path)
        } catch (e: RuntimeException) {
            null
        } finally {
            // The finally block runs after the early return inside try as well, so the temp file
            // is removed on every path: success, copy failure or exception.
            tempFile.delete()
        }
    }

    /**
     * Same temp-file route as createTypefaceFromStream, except the bytes come from the resource
     * with the given id; the result is null on the same failures, and the temp file is deleted on
     * every path.
     */
    open fun createTypefaceFromResources(
        context: Context, resources: Resources, id: Int, path: String?, style: Int
    ): Typeface? {
        val tempFile = TypefaceCompatUtil.getTempFile(context) ?: return null
        return try {
            if (!TypefaceCompatUtil.copyToFile(tempFile, resources, id)) return null
            Typeface.createFromFile(tempFile.path)
        } catch (e: RuntimeException) {
            null
        } finally {
            tempFile.delete()
        }
    }

    /**
     * Enqueues a single request by treating this object as a WorkManagerImpl, so it only works on
     * instances that are also WorkManagerImpl; on any other receiver the cast throws
     * ClassCastException before anything is queued.
     */
    open fun enqueueWork(request: WorkRequest) {
        val requests = Collections.singletonList<WorkRequest>(request)
        val workManager = this as WorkManagerImpl
        if (requests.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        // The continuation wraps just this one request; its isEnqueued state decides whether the
        // work gets handed to the task executor or only logged.
        val continuation = WorkContinuationImpl(workManager, requests)
        if (!continuation.isEnqueued) {
            // Only schedule if we have to...
            val enqueueRunnable = EnqueueRunnable(continuation)
            // The enqueue runs on WorkManager's task executor, so this method returns before the
            // request has actually been persisted or scheduled.
            workManager.workTaskExecutor.executeOnTaskThread(enqueueRunnable)
        } else {
            // When the continuation is already enqueued, nothing is resubmitted; the ids are
            // joined with ", " into one info log line under the WorkContinuationImpl tag.
            Logger.get()
                .info(
                    Logger.tagWithPrefix("WorkContinuationImpl"),
                    ColorMath.concat(
                        "Already enqueued work ids (",
                        TextUtils.join(", ", continuation.allIds),
                        ")",
                    ),
                )
        }
    }

    /**
     * Picks the font closest to the requested style bits and returns null for an empty array.
     * Example: style 1 (bold, upright) gives target weight 700; a 700 italic font scores 0*2+1 = 1
     * and a 400 upright font scores 300*2+0 = 600, so the bold italic wins. Because any weight gap
     * of 1 or more adds at least 2, weight always outranks the italic bit.
     */
    open fun findBestFont(fonts: Array<FontEntry>, style: Int): FontEntry? {
        val styleExtractor = FontStyleExtractor(0)
        // Bit 1 of style selects bold (700) over regular (400), and bit 2 selects italic; other
        // bits are ignored.
        val targetWeight = if ((style and 1) == 0) 400 else 700
        val targetItalic = (style and 2) != 0
        var bestFont: FontEntry? = null
        var bestScore = Int.MAX_VALUE
        for (font in fonts) {
            // lower score wins: weight distance first, then italic mismatch
            val score = Math.abs(styleExtractor.getWeight(font) - targetWeight) * 2 +
                (if (styleExtractor.isItalic(font) == targetItalic) 0 else 1)
            // The strict comparison keeps the earliest font among equal scores, so array order
            // breaks ties.
            if (bestFont == null || bestScore > score) {
                bestFont = font
                bestScore = score
            }
        }
        return bestFont
    }

    /**
     * Abstract hooks with no shared body in this class; each concrete subclass supplies the
     * behaviour, and the signatures here are all the contract shown.
     */
    abstract fun onUncaughtError(error: Throwable)

    abstract fun onTaskResult(result: RolloutsExecutor)

    abstract fun onPairChanged(prevNode: FutureWaiter?, nextNode: FutureWaiter?)

    abstract fun onThreadEvent(nextNode: FutureWaiter, thread: Thread)

    abstract fun onCompareSet(
        holder: ResolvableFutureBase?,
        expect: FutureListener?,
        update: FutureListener?
    ): Boolean

    abstract fun onValueCompareSet(
        holder: ResolvableFutureBase?,
        oldValue: Any?,
        newValue: Any?
    ): Boolean

    abstract fun onNodeCompareSet(holder: ResolvableFutureBase?, oldVal: FutureWaiter?, newVal: FutureWaiter?): Boolean

    abstract fun createTypefaceFromFontFamily(
        context: Context,
        fontFamilyResource: FontFamilyFilesEntry,
        resources: Resources,
        style: Int
    ): Typeface?

    abstract fun createTypefaceFromFontFiles(
        context: Context,
        fonts: Array<FontEntry>,
        resvId: Int
    ): Typeface?

    companion object {
        // Read by updateClockText on every call to choose between 24-hour and 12-hour output; this
        // class never sets it, so whoever changes it must do so before the clock text is
        // refreshed.
        @JvmField
        var use24HourFormat = false

        // Each reflection handle is paired with a "fetched" flag. The flag is set even when the
        // lookup fails, so a failed lookup is not retried, and a null handle then makes the
        // matching helper do nothing.
        @JvmField
        var setWindowLayoutTypeMethod: Method? = null

        @JvmField
        var setWindowLayoutTypeFetched = false

        @JvmField
        var overlapAnchorField: Field? = null

        @JvmField
        var overlapAnchorFetched = false

        @JvmField
        var cachedField: Field? = null

        @JvmField
        var cachedFieldFetched = false

        // Filled by flushThemedResourceCache through Class.forName and reused on later calls; it
        // stays null if the class could not be found.
        @JvmField
        var themedResourceCacheClass: Class<*>? = null

        @JvmField
        var themedResourceCacheFetched = false

        @JvmField
        var unthemedEntriesField: Field? = null

        @JvmField
        var unthemedEntriesFetched = false

        @JvmField
        var extraCachedField: Field? = null

        @JvmField
        var extraCachedFieldFetched = false

        // Returns the next time, in epoch milliseconds, at which hour:minute occurs on a selected
        // day (index 0 Monday .. 6 Sunday), with seconds and milliseconds zeroed. Returns -1 when
        // daysOfWeek has no true entry. daysOfWeek must hold at least seven entries.
        @JvmStatic
        fun computeNextAlarmTime(hour: Int, minute: Int, daysOfWeek: BooleanArray): Long {
            // Both calendars start from the same current instant in the default time zone, so the
            // hour and minute below are interpreted as local wall-clock time.
            val now = Calendar.getInstance()
            now.time = Date()

            val nextAlarm = Calendar.getInstance()
            nextAlarm.time = Date()
            nextAlarm[Calendar.HOUR_OF_DAY] = hour
            nextAlarm[Calendar.MINUTE] = minute
            nextAlarm[Calendar.SECOND] = 0
            nextAlarm[Calendar.MILLISECOND] = 0

            // Moving "now" one second ahead sends an alarm set for the current minute to the next
            // day. Example: at 08:00:00.500, an 08:00 alarm becomes 08:00:00.000, which is before
            // 08:00:01.500, so a day is added.
            now.add(Calendar.SECOND, 1)
            if (nextAlarm.before(now)) {
                nextAlarm.add(Calendar.DATE, 1)
            }
            // This guard must run before the loop below: with no day selected, the loop would
            // never find a true entry and would spin forever.
            if (!daysOfWeek[0] && !daysOfWeek[1] && !daysOfWeek[2] && !daysOfWeek[3] && !daysOfWeek[4] && !daysOfWeek[5] && !daysOfWeek[6]) {
                return -1
            }
            // Calendar numbers Sunday 1 through Saturday 7, and adding 5 modulo 7 maps Monday 2 to
            // 0, Saturday 7 to 5 and Sunday 1 to 6. With at least one day set, the loop adds at
            // most six days.
            while (!daysOfWeek[(nextAlarm[Calendar.DAY_OF_WEEK] + 5) % 7]) nextAlarm.add(Calendar.DATE, 1)
            return nextAlarm.timeInMillis
        }

        @JvmStatic
        fun isInputTypeSet(editText: EditText): Boolean {
            // An input type of 0 is InputType.TYPE_NULL, so this returns false only for a field
            // with no input type at all.
            return editText.inputType != 0
        }

        // Writes the current local time into the given TextView, choosing the format from
        // use24HourFormat and the API level; it reads the clock once per call and does not
        // schedule any further updates.
        @JvmStatic
        @SuppressLint("DefaultLocale")
        fun updateClockText(clock: TextView) {
            val amPm: String
            // java.time.LocalTime exists only from API 26, so older devices take the
            // android.text.format.Time branch below.
            if (Build.VERSION.SDK_INT >= 26) {
                val currentTime = LocalTime.now()
                val hour = currentTime.hour
                amPm = if (hour >= 12) "PM" else "AM"

                // The 24-hour text comes from the formatter NotificationChannelHelper builds,
                // followed by a space and the AM/PM marker computed above.
                if (use24HourFormat) {
                    clock.text = String.format(
                        "%s %s",
                        currentTime.format(NotificationChannelHelper.createClockTimeFormatter()),
                        amPm
                    )
                } else {
                    // Afternoon hours 13..23 map to 1..11 and midnight's 0 to 12. Example: 15:05
                    // prints "03:05 PM".
                    val hour12Format = if (hour > 12) hour - 12 else if (hour == 0) 12 else hour
                    clock.text = String.format(
                        "%02d:%02d %s",
                        hour12Format,
                        currentTime.minute,
                        amPm
                    )
                }
            } else {
                // Below API 26 the hour and minute come from a Time object, while the AM/PM marker
                // comes from a separate Calendar read a moment later.
                val currentTime = Time()
                currentTime.setToNow()
                amPm = if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 12) "PM" else "AM"
                val formattedTime: String
                if (use24HourFormat) {
                    formattedTime = String.format("%02d", currentTime.hour) + ":" +
                        String.format("%02d", currentTime.minute) + amPm
                } else {
                    val hour = currentTime.hour
                    // Hours 13 to 23 go through the lookup below to 1 to 11, so 15:05 prints
                    // "03:05 PM". Hours 0 to 12 take the other branch.
                    formattedTime = (if (hour > 12) {
                        var hour12Format = hour
                        when (hour) {
                            13 -> { hour12Format = 1 }
                            14 -> { hour12Format = 2 }
                            15 -> { hour12Format = 3 }
                            16 -> { hour12Format = 4 }
                            17 -> { hour12Format = 5 }
                            18 -> { hour12Format = 6 }
                            19 -> { hour12Format = 7 }
                            20 -> { hour12Format = 8 }
                            21 -> { hour12Format = 9 }
                            22 -> { hour12Format = 10 }
                            23 -> { hour12Format = 11 }
                            24 -> { hour12Format = 12 }
                            else -> { hour12Format = 0 }
                        }
                        String.format("%02d:%02d", hour12Format, currentTime.minute) + " " + amPm
                    } else {
                        // Midnight's hour 0 shows as 12, so 00:07 prints "12:07 AM"; hours 1 to 12
                        // print unchanged.
                        String.format("%02d:%02d", if (currentTime.hour == 0) 12 else currentTime.hour, currentTime.minute) + " " + amPm
                    })
                }
                clock.text = formattedTime
            }
        }

        // Re-registers every enabled alarm from the stored table. When cancelSnoozeAlarm is true,
        // it first cancels each alarm's ring-service alarm through cancelAlarmService. Any
        // exception ends the pass silently, so rows after a failing one are left as they were.
        @JvmStatic
        fun rescheduleAllAlarms(context: Context, cancelSnoozeAlarm: Boolean) {
            try {
                val alarmDB = AlarmDatabase(context)
                val db = alarmDB.readableDatabase
                // Cursor columns follow this projection order, which is what the index reads below
                // rely on: 0 is id, 1 is enable and 2 is time. The other columns are fetched but
                // not read here.
                val cursor = db.query(
                    "my_map_info", arrayOf(
                        "id", "enable", "time", "ampm", "day", "sound", "soundVolume",
                        "soundInMannerMode", "vibration", "snooze", "snoozeDuration", "soundFadeIn",
                        "vibrationStrength", "soundDuration", "stopButtonSetting",
                        "snoozeButtonSetting", "snoozeRepeatNum"
                    ), null, null, null, null, null
                )
                if (cursor != null) {
                    if (cursor.count > 0) {
                        cursor.moveToFirst()
                        do {
                            // Only rows whose enable column equals 1 are touched; disabled alarms
                            // are neither cancelled nor scheduled here.
                            if (cursor.getInt(1) == 1) {
                                if (cancelSnoozeAlarm) {
                                    cancelAlarmService(context, cursor.getInt(0))
                                }
                                // Cancelling before scheduling matters. If the new trigger is
                                // under ten minutes away, scheduleAlarm skips the early receiver
                                // alarm, and without this cancel an older registration of that
                                // receiver could remain.
                                cancelAlarm(context, cursor.getInt(0))
                                // The time column holds hour*100+minute, which scheduleAlarm
                                // splits back apart.
                                scheduleAlarm(context, cursor.getInt(2), cursor.getInt(0))
                            }
                        } while (cursor.moveToNext())
                    }
                    cursor.close()
                }
                db.close()
            } catch (e: Exception) {
            }
        }

        /**
         * Returns the [TypedValue] that corresponds to the provided `attrRes` from the
         * provided `context`, or `null` if it cannot be found.
         */
        @JvmStatic
        fun resolveThemeAttribute(context: Context, attrRes: Int): TypedValue? {
            // Passing true for resolveRefs follows attribute references to their final value, so
            // the caller gets the resolved data and not a reference to another attribute.
            val outValue = TypedValue()
            return if (context.theme.resolveAttribute(attrRes, outValue, true)) {
                outValue
            } else null
        }

        /** Extracts and returns the `boolean` value from `attr` resource.  */
        @JvmStatic
        fun resolveThemeBoolean(
            context: Context,
            @AttrRes attributeResId: Int,
            defaultValue: Boolean
        ): Boolean {
            val typedValue = resolveThemeAttribute(context, attributeResId)
            // The default applies both when the attribute is missing from the theme and when it
            // resolves to something other than a boolean, such as a dimension or colour.
            return if (typedValue != null && typedValue.type == TypedValue.TYPE_INT_BOOLEAN) typedValue.data != 0 else defaultValue
        }

        /**
         * Extracts and returns the given `attributeResId` from the provided `context`.
         *
         *
         * This may throw an `IllegalArgumentException` if the attribute is not present, with an
         * error message referencing the given `componentName`.
         */
        @JvmStatic
        fun resolveThemeAttributeOrThrow(
            context: Context, componentName: String, @AttrRes attributeResId: Int
        ): TypedValue {
            // Unlike resolveThemeAttribute, a missing attribute becomes an
            // IllegalArgumentException whose message names the component and the attribute.
            val value = resolveThemeAttribute(context, attributeResId)
            if (value == null) {
                // getResourceName looks up the attribute's resource name for the message, so an id
                // the resources don't know throws Resources.NotFoundException here instead of the
                // IllegalArgumentException.
                val errorMessage =
                    String.format(
                        "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You "
                                + "can either set the attribute in your theme or update your theme to inherit from "
                                + "Theme.MaterialComponents (or a descendant).",
                        componentName, context.resources.getResourceName(attributeResId))
                throw IllegalArgumentException(errorMessage)
            }
            return value
        }

        // Any exception in this method is caught and logged. A failure part-way leaves whatever
        // was registered before it.
        @JvmStatic
        fun scheduleAlarm(context: Context, time: Int, alarmId: Int) {
            try {
                Log.d("cvv", "ALARM")
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val alarmIntent = Intent(context, Top_AlarmReceiver::class.java)
                val receiverIntent = Intent(context, AlarmBroadcastReceiver::class.java)
                // The type "a<id>" is part of Intent matching, so the cancel methods must set
                // exactly this type, with the same request code, to find these registrations
                // again.
                alarmIntent.type = "a$alarmId"
                receiverIntent.type = "a$alarmId"
                // The receiver learns which alarm fired from this extra. Only the receiver intent
                // carries it; the main intent to Top_AlarmReceiver relies on its type alone.
                receiverIntent.putExtra("extra_notification_id", alarmId)

                // FLAG_IMMUTABLE is used from API 23 and FLAG_UPDATE_CURRENT before it. Without
                // FLAG_UPDATE_CURRENT, an existing matching PendingIntent keeps the extras it was
                // first created with.
                val mainPendingIntent =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PendingIntent.getBroadcast(
                            context,
                            alarmId,
                            alarmIntent,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    } else {
                        PendingIntent.getBroadcast(
                            context,
                            alarmId,
                            alarmIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }

                // This uses the same request code as mainPendingIntent but a different component,
                // so the two are separate PendingIntents and can be registered and cancelled
                // independently.
                val receiverPendingIntent =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PendingIntent.getBroadcast(
                            context,
                            alarmId,
                            receiverIntent,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    } else {
                        PendingIntent.getBroadcast(
                            context,
                            alarmId,
                            receiverIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }

                // This intent and noticeShowIntent have the same request code 0, component and
                // flags, so they resolve to the same PendingIntent. The system opens it when the
                // user taps the upcoming-alarm indicator.
                val alarmShowIntent =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PendingIntent.getActivity(
                            context,
                            0,
                            Intent(context, MainActivity::class.java),
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    } else {
                        PendingIntent.getActivity(
                            context,
                            0,
                            Intent(context, MainActivity::class.java),
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }

                val noticeShowIntent =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PendingIntent.getActivity(
                            context,
                            0,
                            Intent(context, MainActivity::class.java),
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    } else {
                        PendingIntent.getActivity(
                            context,
                            0,
                            Intent(context, MainActivity::class.java),
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }

                // The day mask is read from column 4 of the row returned by getAlarmById and
                // decoded into the seven-entry array computeNextAlarmTime expects. A null cursor
                // throws here, and the catch below logs it with no alarm registered.
                val alarmDB = AlarmDatabase(context)
                val cursor = alarmDB.getAlarmById(alarmId)
                val repeatDays = cursor!!.getInt(4)
                val daysOfWeek = AlarmDatabase.decodeDays(repeatDays)
                cursor.close()

                // The stored time is split as hour*100+minute, so 730 becomes 7:30 and 1945
                // becomes 19:45.
                val triggerTime = computeNextAlarmTime(time / 100, time % 100, daysOfWeek)

                if (triggerTime != -1L) {
                    // The early receiver alarm fires ten minutes (600000 ms) before the main
                    // trigger.
                    val noticeTime = triggerTime - (10 * 60 * 1000)
                    val diff = triggerTime - System.currentTimeMillis()
                    // The early alarm is registered only when the main trigger is at least ten
                    // minutes away, so its time is never in the past. Example: triggering at 07:00
                    // with the time now 06:55 gives diff 300000, and only the main alarm is set.
                    if (diff >= 600000) {
                        alarmManager.setAlarmClock(
                            AlarmManager.AlarmClockInfo(
                                noticeTime,
                                noticeShowIntent
                            ), receiverPendingIntent
                        )
                    }
                    Log.d("saqiii", "alarmTime: $noticeTime")

                    // setAlarmClock treats this as a user-visible alarm clock. Registering it
                    // again with a matching PendingIntent replaces the earlier entry instead of
                    // adding a second one.
                    alarmManager.setAlarmClock(
                        AlarmManager.AlarmClockInfo(
                            triggerTime,
                            alarmShowIntent
                        ), mainPendingIntent
                    )

                    Log.d("saqiii", "alarmTimeT: $triggerTime")

                } else {
                    // computeNextAlarmTime returned -1 because no weekday is selected, so nothing
                    // is registered and only a debug line is logged.
                    Log.d(
                        context.getString(R.string.app_name),
                        "ALARM is NOT set since none of the week of the day is checked."
                    )
                }
            } catch (e: Exception) {
                Log.e(context.getString(R.string.app_name), "ALARM $alarmId is NOT set", e)
            }
        }

        // From API 23 the compat call sets the overlap-anchor flag. Older versions write the
        // private mOverlapAnchor field through reflection, looked up once per process, and a
        // failed lookup makes every later call a no-op.
        @JvmStatic
        @SuppressLint("SoonBlockedPrivateApi")
        fun setOverlapAnchor(popupWindow: PopupWindow, overlapAnchor: Boolean) {
            if (Build.VERSION.SDK_INT >= 23) {
                PopupWindowCompat.setOverlapAnchor(popupWindow, overlapAnchor)
            } else {
                // The lookup runs only on the first call; the fetched flag is set whether or not
                // the field was found.
                if (!overlapAnchorFetched) {
                    try {
                        overlapAnchorField = PopupWindow::class.java
                            .getDeclaredField("mOverlapAnchor")
                        overlapAnchorField?.isAccessible = true
                    } catch (e: NoSuchFieldException) {
                        Log.i("PopupWindowCompatApi21", "Could not fetch mOverlapAnchor field from PopupWindow", e)
                    }
                    overlapAnchorFetched = true
                }
                val field = overlapAnchorField
                if (field != null) {
                    try {
                        // A failed write is logged at info level and otherwise ignored, so the
                        // popup keeps its previous behaviour.
                        field.set(popupWindow, overlapAnchor)
                    } catch (e: IllegalAccessException) {
                        Log.i("PopupWindowCompatApi21", "Could not set overlap anchor field in PopupWindow", e)
                    }
                }
            }
        }

        // Posts a notification under tag "snooze" and id alarmId whose text carries the alarm
        // title and whose ticker carries the timer value; tapping it opens MainActivity with the
        // "FromNotification" extra set to "AlarmNoti".
        @JvmStatic
        fun showSnoozeNotification(context: Context, alarmId: Int, title: String, timer: Int) {
            val notificationIntent = Intent(context, MainActivity::class.java)
            AppUtils.locationGranted
            notificationIntent.putExtra("FromNotification", "AlarmNoti")
            notificationIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            // All snooze notifications share the request code Int.MAX_VALUE and an identical
            // intent, so they all resolve to one PendingIntent.
            val requestCode = Int.MAX_VALUE
            val contentIntent = PendingIntent.getActivity(
                context,
                requestCode,
                notificationIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
            var notification: Notification? = null
            var builder: NotificationCompat.Builder
            val mNotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 a channel must be created before a notification can use it. The
                // channel is configured through NotificationChannelHelper and registered only when
                // a NotificationManager is available.
                val notificationChannel = NotificationChannelHelper.createSnoozeChannel(
                    context.getString(
                        R.string.app_name
                    )
                )
                NotificationChannelHelper.isBadgeShown(notificationChannel)
                NotificationChannelHelper.enableLights(notificationChannel)
                NotificationChannelHelper.setLightColorBlue(notificationChannel)
                NotificationChannelHelper.setLockscreenVisibilityPublic(notificationChannel)
                NotificationChannelHelper.showBadge(notificationChannel)
                if (mNotificationManager != null) {
                    mNotificationManager.createNotificationChannel(notificationChannel)
                    // When the manager is null this block is skipped, notification stays null, and
                    // the safe call at the end posts nothing.
                    builder = NotificationCompat.Builder(context, "alarming_channel")
                    builder.setContentTitle(context.getString(R.string.missed_alarm))
                    builder.setSmallIcon(R.mipmap.ic_launcher_foreground)
                    builder.setOngoing(true)
                    // The replaceText string is used as a regular-expression pattern, and
                    // escapeReplacement keeps any "$" or "\" in the title literal instead of
                    // letting them act as group references.
                    builder.setContentText(
                        context.getString(R.string.missed_alarm_text)
                            .replace(Regex(context.getString(R.string.replaceText)), Regex.escapeReplacement(title))
                    )
                    builder.setAutoCancel(true)
                    // The later setChannelId call overrides the channel passed to the Builder
                    // constructor, so the notification is posted to "snooze_channel".
                    builder.setChannelId("snooze_channel")
                    builder.setContentIntent(contentIntent)
                    // The replaceTime string is used as a pattern, and the timer goes in as its
                    // decimal text; digits and a leading minus sign need no escaping.
                    builder.setTicker(
                        context.getString(R.string.snooze_notification_msg)
                            .replace(Regex(context.getString(R.string.replaceTime)), timer.toString())
                    )
                    builder.setWhen(System.currentTimeMillis())
                    notification = builder.build()
                }
            } else {
                // Before API 26 there are no channels, so the single-argument Builder is used, and
                // this variant is not marked ongoing.
                builder = NotificationCompat.Builder(context)
                builder.setContentTitle(context.getString(R.string.missed_alarm))
                builder.setSmallIcon(R.mipmap.ic_launcher_foreground)
                builder.setContentText(
                    context.getString(R.string.missed_alarm_text)
                        .replace(Regex(context.getString(R.string.replaceText)), Regex.escapeReplacement(title))
                )
                builder.setAutoCancel(true)
                builder.setContentIntent(contentIntent)
                builder.setTicker(
                    context.getString(R.string.snooze_notification_msg)
                        .replace(Regex(context.getString(R.string.replaceTime)), timer.toString())
                )
                builder.setWhen(System.currentTimeMillis())
                notification = builder.build()
            }
            // cancelSnoozeNotification removes this notification using the same "snooze" tag and
            // alarmId pair.
            mNotificationManager?.notify("snooze", alarmId, notification)
        }

        // Same pattern as setOverlapAnchor. From API 23 the compat call sets the layout type;
        // below it, the private setWindowLayoutType method is found once through reflection and
        // invoked, and any failure is swallowed, leaving the popup's layout type unchanged.
        @JvmStatic
        @SuppressLint("SoonBlockedPrivateApi")
        fun setWindowLayoutType(popupWindow: PopupWindow, layoutType: Int) {
            if (Build.VERSION.SDK_INT >= 23) {
                PopupWindowCompat.setWindowLayoutType(popupWindow, layoutType)
            } else {
                // The method lookup runs once; setWindowLayoutTypeFetched stays true afterwards,
                // so a failed lookup is not retried.
                if (!setWindowLayoutTypeFetched) {
                    try {
                        setWindowLayoutTypeMethod = PopupWindow::class.java
                            .getDeclaredMethod(
                                "setWindowLayoutType",
                                Int::class.javaPrimitiveType,
                            )
                        setWindowLayoutTypeMethod?.isAccessible = true
                    } catch (e: Exception) {
                        // Reflection method fetch failed. Oh well.
                    }
                    setWindowLayoutTypeFetched = true
                }
                val method = setWindowLayoutTypeMethod
                if (method != null) {
                    try {
                        // invoke wraps errors thrown by the target in InvocationTargetException,
                        // which the catch below also absorbs.
                        method.invoke(popupWindow, layoutType)
                    } catch (e: Exception) {
                        // ignore
                    }
                }
            }
        }

        // Builds a coroutine from block, receiver and completion through SupportUtils, intercepts
        // it, and resumes it with Unit through DispatchUtils.resumeCancellableWith.
        @JvmStatic
        fun startCoroutineCancellable(block: CoroutineBlock, receiver: CoroutineTask, completion: CoroutineTask) {
            try {
                DispatchUtils.resumeCancellableWith(
                    SupportUtils.intercepted(SupportUtils.createCoroutineUnintercepted(completion, block, receiver)),
                    Unit,
                    null
                )
            } catch (e: Throwable) {
                // Any throwable from building or resuming is first delivered to completion as a
                // failed Result and then rethrown, so both the completion and the caller see it.
                completion.resumeWith(Result.failure(e))
                throw e
            }
        }

        /** Maps a zero-based index to its 1-based value, falling back to 1. */
        @JvmStatic
        fun valueForIndex(index: Int): Int {
            // Returns index+1 for indexes 0, 1 and 2 and falls back to 1 otherwise: 2 gives 3,
            // while 5 or -1 give 1.
            val values = intArrayOf(1, 2, 3)
            for (i in 0 until 3) {
                val value = values[i]
                if (value - 1 == index) {
                    return value
                }
            }
            return 1
        }

        // Compares two Bundles by key and value, recursing into nested Bundles and comparing
        // arrays element by element. Other values are compared with equals.
        @JvmStatic
        fun areBundlesEqual(bundle1: Bundle?, bundle2: Bundle?): Boolean {
            // Two nulls are equal; exactly one null is not.
            if (bundle1 == null || bundle2 == null) {
                return bundle1 == null && bundle2 == null
            }
            // Equal sizes plus the check that every key of bundle1 is in bundle2 mean bundle2
            // cannot hold extra keys, so one loop over bundle1 is enough.
            if (bundle1.size() != bundle2.size()) {
                return false
            }

            for (key in bundle1.keySet()) {
                if (!bundle2.containsKey(key)) {
                    return false
                }
                val value1 = bundle1[key]
                val value2 = bundle2[key]
                // A key mapped to null in both bundles counts as equal; null on only one side does
                // not.
                if (value1 == null || value2 == null) {
                    if (value1 == null && value2 == null) {
                        continue
                    }
                    return false
                }
                // A nested Bundle matches only another Bundle that is equal under this same
                // method; a nested Bundle against any other type is a mismatch.
                if (value1 is Bundle) {
                    if (value2 is Bundle && areBundlesEqual(value1, value2)) {
                        continue
                    }
                    return false
                }
                // Arrays, primitive or object, are compared by length and then element by element
                // through java.lang.reflect.Array, with elements boxed. Example: two int arrays
                // {1, 2} are equal. Elements that are themselves arrays are compared with
                // Objects.equal, not recursively.
                if (value1.javaClass.isArray) {
                    val length = java.lang.reflect.Array.getLength(value1)
                    if (!value2.javaClass.isArray || length != java.lang.reflect.Array.getLength(value2)) {
                        return false
                    }
                    for (i in 0 until length) {
                        if (!com.google.android.gms.common.internal.Objects.equal(
                                java.lang.reflect.Array.get(value1, i),
                                java.lang.reflect.Array.get(value2, i)
                            )
                        ) {
                            return false
                        }
                    }
                } else if (value1 != value2) {
                    return false
                }
            }
            return true
        }

        // Builds a new list on each call holding 104 language entries with indexes 0 through 103,
        // in list order. Each entry is given a drawable, that index, a display name and a code.
        // Inserting an entry means renumbering every index after it.
        @JvmStatic
        fun getLanguages(): java.util.ArrayList<GridItem> {
            val languages : java.util.ArrayList<GridItem> = ArrayList()
            languages.add(GridItem(R.drawable.ic_afrikans, 0,"Afrikaans","af"))
            languages.add(GridItem(R.drawable.ic_albanian, 1,"Albanian","sq"))
            languages.add(GridItem(R.drawable.ic_amhari, 2,"Amharic","am"))
            languages.add(GridItem(R.drawable.ic_arabic, 3,"Arabic","ar"))
            languages.add(GridItem(R.drawable.ic_armenian, 4,"Armenian","hy"))
            languages.add(GridItem(R.drawable.ic_azerbaeeni, 5,"Azerbaijani","az"))
            languages.add(GridItem(R.drawable.ic_basque, 6,"Basque","eu"))
            languages.add(GridItem(R.drawable.ic_belarusian, 7,"Belarusian","be"))
            languages.add(GridItem(R.drawable.ic_bengali, 8,"Bengali","bn"))
            languages.add(GridItem(R.drawable.ic_bosanian, 9,"Bosnian","bs"))
            languages.add(GridItem(R.drawable.ic_bulgarian, 10,"Bulgarian","bg"))
            languages.add(GridItem(R.drawable.ic_catalon, 11,"Catalan","ca"))
            languages.add(GridItem(R.drawable.ic_cubuano, 12,"Cebuano","ceb"))
            languages.add(GridItem(R.drawable.ic_chichewa, 13,"Chichewa","ny"))
            languages.add(GridItem(R.drawable.ic_chinese_simplify, 14,"Chinese Simplified","zh"))
            // Both Chinese entries use the code "zh", so a lookup by code alone cannot tell
            // Simplified from Traditional.
            languages.add(GridItem(R.drawable.ic_chinease_traditional, 15,"Chinese Traditional","zh"))
            languages.add(GridItem(R.drawable.ic_corsical, 16,"Corsican","co"))
            languages.add(GridItem(R.drawable.ic_croatian, 17,"Croatian","hr"))
            languages.add(GridItem(R.drawable.ic_czech, 18,"Czech","cs"))
            languages.add(GridItem(R.drawable.ic_danish, 19,"Danish","da"))
            languages.add(GridItem(R.drawable.ic_dutch, 20,"Dutch","nl"))
            languages.add(GridItem(R.drawable.ic_english, 21,"English","en"))
            languages.add(GridItem(R.drawable.ic_esperenaty, 22,"Esperanto","eo"))
            languages.add(GridItem(R.drawable.ic_estonian, 23,"Estonian","et"))
            languages.add(GridItem(R.drawable.ic_filipano, 24,"Filipino","tl"))
            languages.add(GridItem(R.drawable.ic_finnish, 25,"Finnish","fi"))
            languages.add(GridItem(R.drawable.ic_french, 26,"French","fr"))
            languages.add(GridItem(R.drawable.ic_friesh, 27,"Frisian","fy"))
            languages.add(GridItem(R.drawable.ic_galician, 28,"Galician","gl"))
            languages.add(GridItem(R.drawable.ic_georgian, 29,"Georgian","ka"))
            languages.add(GridItem(R.drawable.ic_german, 30,"German","de"))
            languages.add(GridItem(R.drawable.ic_greek, 31,"Greek","el"))
            languages.add(GridItem(R.drawable.ic_gujrati, 32,"Gujarati","gu"))
            languages.add(GridItem(R.drawable.ic_hatian_creole, 33,"Haitian Creole","ht"))
            languages.add(GridItem(R.drawable.ic_hausa, 34,"Hausa","ha"))
            languages.add(GridItem(R.drawable.ic_hawain, 35,"Hawaiian","haw"))
            languages.add(GridItem(R.drawable.ic_hebrew, 36,"Hebrew","iw"))
            languages.add(GridItem(R.drawable.ic_hindi, 37,"Hindi","hi"))
            languages.add(GridItem(R.drawable.ic_hmong, 38,"Hmong","hmn"))
            languages.add(GridItem(R.drawable.ic_hungerian, 39,"Hungarian","hu"))
            languages.add(GridItem(R.drawable.ic_idiolendic, 40,"Icelandic","is"))
            languages.add(GridItem(R.drawable.ic_igbo, 41,"Igbo","ig"))
            languages.add(GridItem(R.drawable.ic_idonyasiya, 42,"Indonesian","in"))
            languages.add(GridItem(R.drawable.ic_irish, 43,"Irish","ga"))
            languages.add(GridItem(R.drawable.ic_italian, 44,"Italian","it"))
            languages.add(GridItem(R.drawable.ic_japanese, 45,"Japanese","ja"))
            languages.add(GridItem(R.drawable.ic__jawanase, 46,"Javanese","jw"))
            languages.add(GridItem(R.drawable.ic_kanadji, 47,"Kannada","kn"))
            languages.add(GridItem(R.drawable.ic_kazikh, 48,"Kazakh","kk"))
            languages.add(GridItem(R.drawable.ic_khimar, 49,"Khmer","km"))
            languages.add(GridItem(R.drawable.ic_korean, 50,"Korean","ko"))
            languages.add(GridItem(R.drawable.ic_kurd, 51,"Kurdish","ku"))
            languages.add(GridItem(R.drawable.ic_kyrg, 52,"Kyrgyz","ky"))
            languages.add(GridItem(R.drawable.ic_lao, 53,"Lao","lo"))
            languages.add(GridItem(R.drawable.ic_latin, 54,"Latin","la"))
            languages.add(GridItem(R.drawable.ic_latvian, 55,"Latvian","lv"))
            languages.add(GridItem(R.drawable.ic_lithunian, 56,"Lithuanian","lt"))
            languages.add(GridItem(R.drawable.ic_luxenburgiash, 57,"Luxembourgish","lb"))
            languages.add(GridItem(R.drawable.ic_macedonian, 58,"Macedonian","mk"))
            languages.add(GridItem(R.drawable.ic_malegacy, 59,"Malagasy","mg"))
            languages.add(GridItem(R.drawable.ic_malay, 60,"Malay","ms"))
            languages.add(GridItem(R.drawable.ic_malaya_lam, 61,"Malayalam","ml"))
            languages.add(GridItem(R.drawable.ic_malisian, 62,"Maltese","mt"))
            languages.add(GridItem(R.drawable.ic_mauri, 63,"Maori","mi"))
            languages.add(GridItem(R.drawable.ic_marathi, 64,"Marathi","mr"))
            languages.add(GridItem(R.drawable.ic_mangolian, 65,"Mongolian","mn"))
            languages.add(GridItem(R.drawable.ic_myanmar, 66,"Myanmar","my"))
            languages.add(GridItem(R.drawable.ic_nepali, 67,"Nepali","ne"))
            languages.add(GridItem(R.drawable.ic_norwegian, 68,"Norwegian","no"))
            languages.add(GridItem(R.drawable.ic_pashto, 69,"Pashto","ps"))
            languages.add(GridItem(R.drawable.ic_prshain, 70,"Persian","fa"))
            languages.add(GridItem(R.drawable.ic_polash, 71,"Polish","pl"))
            languages.add(GridItem(R.drawable.ic_portagal, 72,"Portuguese","pt"))
            languages.add(GridItem(R.drawable.ic_punjabi, 73,"Punjabi","pa"))
            languages.add(GridItem(R.drawable.ic_romanian, 74,"Romanian","ro"))
            languages.add(GridItem(R.drawable.ic_russian, 75,"Russian","ru"))
            languages.add(GridItem(R.drawable.ic_samwon, 76,"Samoan","sm"))
            languages.add(GridItem(R.drawable.ic_scots, 77,"Scots Gaelic","gd"))
            languages.add(GridItem(R.drawable.ic_servian, 78,"Serbian","sr"))
            languages.add(GridItem(R.drawable.ic_sesotho, 79,"Sesotho","st"))
            languages.add(GridItem(R.drawable.ic_shona, 80,"Shona","sn"))
            languages.add(GridItem(R.drawable.ic_sindhi, 81,"Sindhi","sd"))
            languages.add(GridItem(R.drawable.ic_sinhala, 82,"Sinhala","si"))
            languages.add(GridItem(R.drawable.ic_slovak, 83,"Slovak","sk"))
            languages.add(GridItem(R.drawable.ic_slovenin, 84,"Slovenian","sl"))
            languages.add(GridItem(R.drawable.ic_somalian, 85,"Somali","so"))
            languages.add(GridItem(R.drawable.ic_spanish, 86,"Spanish","es"))
            languages.add(GridItem(R.drawable.ic_sundasi, 87,"Sundanese","su"))
            languages.add(GridItem(R.drawable.ic_swahili, 88,"Swahili","sw"))
            languages.add(GridItem(R.drawable.ic_swadish, 89,"Swedish","sv"))
            languages.add(GridItem(R.drawable.ic_tajik, 90,"Tajik","tg"))
            languages.add(GridItem(R.drawable.ic_tamil, 91,"Tamil","ta"))
            languages.add(GridItem(R.drawable.ic_telgu, 92,"Telugu","te"))
            languages.add(GridItem(R.drawable.ic_thai, 93,"Thai","th"))
            languages.add(GridItem(R.drawable.ic_turkish, 94,"Turkish","tr"))
            languages.add(GridItem(R.drawable.ic_ukranian, 95,"Ukrainian","uk"))
            languages.add(GridItem(R.drawable.ic_urdu, 96,"Urdu","ur"))
            languages.add(GridItem(R.drawable.ic_uzbek, 97,"Uzbek","uz"))
            languages.add(GridItem(R.drawable.ic_viyatnam, 98,"Vietnamese","vi"))
            languages.add(GridItem(R.drawable.ic_welsh, 99,"Welsh","cy"))
            languages.add(GridItem(R.drawable.ic_xhosa, 100,"Xhosa","xh"))
            languages.add(GridItem(R.drawable.ic_yaddish, 101,"Yiddish","yi"))
            languages.add(GridItem(R.drawable.ic_yoruba, 102,"Yoruba","yo"))
            languages.add(GridItem(R.drawable.ic_zulu, 103,"Zulu","zu"))
            return languages
        }

        // Converts an sRGB channel in 0..1 to linear light using the sRGB transfer curve: a
        // straight segment up to 0.04045, a 2.4 power curve above it.
        @JvmStatic
        fun toLinearChannel(value: Float): Float {
            // Example: 0.02 becomes 0.02/12.92, about 0.00155; 0.5 takes the curve and becomes
            // about 0.214.
            return if (value <= 0.04045f) {
                value / 12.92f
            } else {
                ((value + 0.055f) / 1.055f).toDouble().pow(2.4f.toDouble()).toFloat()
            }
        }

        // Inverse of toLinearChannel. Linear values up to 0.0031308 scale by 12.92, and larger
        // values go through the power curve, whose exponent is 1/2.4 stored as a float literal.
        // Example: 0.214 returns to about 0.5.
        @JvmStatic
        fun toSrgbChannel(value: Float): Float {
            return if (value <= 0.0031308f) {
                value * 12.92f
            } else {
                (1.055f * value.toDouble().pow(0.4166666567325592) - 0.055f).toFloat()
            }
        }

        // Attaches suppressed to cause while tolerating platforms without Throwable.addSuppressed.
        @JvmStatic
        fun addSuppressedSafely(cause: Throwable, suppressed: Throwable) {
            // Throwable.addSuppressed throws IllegalArgumentException when asked to suppress
            // itself, so the self case is skipped.
            if (cause !== suppressed) {
                val version = SdkVersion.sdkVersion
                // An unknown SDK version (null) or API 19 and above calls addSuppressed directly.
                // Older versions go through the reflective handle, and a null handle makes the
                // call do nothing.
                if (version == null || version >= 19) {
                    cause.addSuppressed(suppressed)
                } else {
                    SuppressedMethods.addSuppressedMethod?.invoke(cause, suppressed)
                }
            }
        }

        // Wraps a DeferredJob in a SafeListenableFuture. The resolver and future are linked both
        // ways, then a completion handler is registered on the deferred to carry its outcome into
        // the future.
        @JvmStatic
        fun <V> asListenableFuture(deferred: DeferredJob<V>): SafeListenableFuture<V> {
            val resolver = FutureCompleter<V>()
            resolver.resolvableFuture = SettableResolvableFuture()
            val future = SafeListenableFuture(resolver)
            resolver.future = future
            resolver.tag = ColorMath::class.java
            try {
                // The handler built from the resolver and deferred is registered with
                // invokeOnCompletion, and the tag becomes "Deferred.asListenableFuture" only after
                // registration succeeds.
                val runnable = LambdaAdapter(0, resolver, deferred)
                deferred.invokeOnCompletion(runnable)
                val resolverString = "Deferred.asListenableFuture"
                resolver.tag = resolverString
            } catch (e: Exception) {
                // A failure while registering is stored as the future's exception, so the caller
                // still gets a future back instead of a thrown error.
                future.delegate.setException(e)
            }
            return future
        }

        // Cancels both alarms scheduleAlarm may have registered for alarmId: the early receiver
        // alarm and the main Top_AlarmReceiver alarm. Any exception is swallowed.
        @JvmStatic
        fun cancelAlarm(context: Context, alarmId: Int) {
            try {
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val alarmIntent = Intent(context, Top_AlarmReceiver::class.java)
                val receiverIntent = Intent(context, AlarmBroadcastReceiver::class.java)
                // Intent flags are not part of Intent matching, so adding them here does not stop
                // the rebuilt intent from matching the one scheduleAlarm registered; the type and
                // request code are what matter.
                alarmIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                alarmIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                alarmIntent.type = "a$alarmId"
                receiverIntent.type = "a$alarmId"
                val mainPendingIntent =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PendingIntent.getBroadcast(
                            context,
                            alarmId,
                            alarmIntent,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    } else {
                        PendingIntent.getBroadcast(
                            context,
                            alarmId,
                            alarmIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }
                val receiverPendingIntent =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PendingIntent.getBroadcast(
                            context,
                            alarmId,
                            receiverIntent,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    } else {
                        PendingIntent.getBroadcast(
                            context,
                            alarmId,
                            receiverIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }
                // cancel removes any alarm registered with a matching PendingIntent, and does
                // nothing when none was registered.
                alarmManager.cancel(receiverPendingIntent)
                alarmManager.cancel(mainPendingIntent)
            } catch (e: Exception) {
            }
        }

        // Cancels the alarm registered with a service PendingIntent for Top_AlarmRingService under
        // type "a<id>" and request code alarmId, together with the early receiver alarm;
        // exceptions are swallowed.
        @JvmStatic
        fun cancelAlarmService(context: Context, alarmId: Int) {
            try {
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val serviceIntent = Intent(context, Top_AlarmRingService::class.java)
                val receiverIntent = Intent(context, AlarmBroadcastReceiver::class.java)
                serviceIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                serviceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                serviceIntent.type = "a$alarmId"
                receiverIntent.type = "a$alarmId"
                // getService builds a service PendingIntent, which never matches the broadcast
                // PendingIntents scheduleAlarm registers; this call leaves the main
                // Top_AlarmReceiver alarm in place.
                val servicePendingIntent =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PendingIntent.getService(
                            context,
                            alarmId,
                            serviceIntent,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    } else {
                        PendingIntent.getService(
                            context,
                            alarmId,
                            serviceIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }
                val receiverPendingIntent =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PendingIntent.getBroadcast(
                            context,
                            alarmId,
                            receiverIntent,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    } else {
                        PendingIntent.getBroadcast(
                            context,
                            alarmId,
                            receiverIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }
                alarmManager.cancel(receiverPendingIntent)
                alarmManager.cancel(servicePendingIntent)
            } catch (e: Exception) {
            }
        }

        // Cancels only the snooze registration for alarmId; any exception is swallowed.
        @JvmStatic
        fun cancelSnoozeAlarm(context: Context, alarmId: Int) {
            try {
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val myIntent = Intent(context, Top_AlarmReceiver::class.java)
                myIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // The "s<id>" type differs from the "a<id>" type of regular alarms, so this
                // matches only the snooze PendingIntent and leaves the regular alarm with the same
                // request code untouched.
                myIntent.type = "s$alarmId"
                val pendingIntent: PendingIntent =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PendingIntent.getBroadcast(
                            context,
                            alarmId,
                            myIntent,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    } else {
                        PendingIntent.getBroadcast(
                            context,
                            alarmId,
                            myIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }
                alarmManager.cancel(pendingIntent)
            } catch (e: Exception) {
            }
        }

        // Removes the notification that showSnoozeNotification posted under the same tag and id;
        // nothing happens if it is not showing.
        @JvmStatic
        fun cancelSnoozeNotification(context: Context, alarmId: Int) {
            try {
                val mNotificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                mNotificationManager.cancel("snooze", alarmId)
            } catch (e: Exception) {
            }
        }

        // Throws IllegalArgumentException with the given message when expression is false.
        @JvmStatic
        fun checkArgument(expression: Boolean, errorMessage: String) {
            if (!expression) throw IllegalArgumentException(errorMessage)
        }

        @JvmStatic
        fun checkNonNegative(value: Int) {
            // Zero passes; only negative values throw, and the exception carries no message.
            if (value < 0) throw IllegalArgumentException()
        }

        // Throws NullPointerException with the given message when reference is null.
        @JvmStatic
        fun checkNotNull(reference: Any?, errorMessage: String) {
            if (reference == null) {
                throw NullPointerException(errorMessage)
            }
        }

        // Returns the larger of size and max, capped at 1073741823. The require call throws
        // IllegalArgumentException when max itself exceeds that cap.
        @JvmStatic
        fun clampSize(size: Int, max: Int): Int {
            require(max <= 1073741823) {
                SupportUtils.formatMessage(
                    "min (%s) must be less than or equal to max (%s)",
                    max,
                    1073741823,
                )
            }
            // Example: size 5 and max 10 give 10; size 20 and max 10 give 20.
            return Math.min(Math.max(size, max), 1073741823)
        }

        // Blends two ARGB colours. The red, green and blue channels are converted to linear light,
        // each channel pair goes through ColorMath.interpolate with ratio, and the results are
        // converted back to sRGB and packed.
        @JvmStatic
        @ColorInt
        fun blendColors(@FloatRange(from = 0.0, to = 1.0) ratio: Float, @ColorInt colorA: Int, @ColorInt colorB: Int): Int {
            // Identical colours and ratios at or beyond the ends return an input unchanged. A
            // ratio of 0 or below gives colorA and 1 or above gives colorB, so no conversion
            // rounding touches them.
            if (colorA == colorB) {
                return colorA
            }

            if (ratio <= 0) {
                return colorA
            }
            if (ratio >= 1) {
                return colorB
            }

            // Alpha is scaled to 0..1 but is not passed through the transfer curve; only red,
            // green and blue are blended in linear space.
            val originAlpha = (colorA ushr 24 and 0xFF) / 255.0f
            val ra = toLinearChannel((colorA ushr 16 and 0xFF) / 255.0f)
            val ga = toLinearChannel((colorA ushr 8 and 0xFF) / 255.0f)
            val ba = toLinearChannel((colorA and 0xFF) / 255.0f)
            val rb = toLinearChannel((colorB ushr 16 and 0xFF) / 255.0f)
            val gb = toLinearChannel((colorB ushr 8 and 0xFF) / 255.0f)
            val bb = toLinearChannel((colorB and 0xFF) / 255.0f)

            // Each channel pair is passed with colorB's value first, then colorA's value, the
            // ratio, and colorA's value again.
            val a = ColorMath.interpolate((colorB ushr 24 and 0xFF) / 255.0f, originAlpha, ratio, originAlpha)
            val r = ColorMath.interpolate(rb, ra, ratio, ra)
            val g = ColorMath.interpolate(gb, ga, ratio, ga)
            val b = ColorMath.interpolate(bb, ba, ratio, ba)

            // Converting back from linear changes the numbers noticeably: a linear value of 0.5
            // returns to about 0.735 sRGB, which packs as 188 instead of 128.
            val red = toSrgbChannel(r) * 255.0f
            val green = toSrgbChannel(g) * 255.0f
            val blue = toSrgbChannel(b) * 255.0f

            // Each rounded channel is shifted into its byte of the ARGB integer: alpha to bits 24
            // to 31, then red, green and blue.
            @ColorInt
            var color = (a * 255.0f).roundToInt() shl 24 or (red.roundToInt() shl 16) or
                (green.roundToInt() shl 8) or blue.roundToInt()

            return color
        }

        // Clears the unthemed entries of a ThemedResourceCache object through reflection. The
        // class and field are looked up once per process, and the method returns quietly when
        // either lookup failed.
        @JvmStatic
        @SuppressLint("ObsoleteSdkInt", "SoonBlockedPrivateApi", "PrivateApi")
        fun flushThemedResourceCache(cache: Any?) {
            val cls: Class<*>
            // Class.forName runs only on the first call; themedResourceCacheFetched stays true
            // afterwards, so a missing class is not looked up again.
            if (!themedResourceCacheFetched) {
                try {
                    themedResourceCacheClass =
                        Class.forName("android.content.res.ThemedResourceCache")
                } catch (e: ClassNotFoundException) {
                    Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e)
                }
                themedResourceCacheFetched = true
            }
            // If the class was not found, there is nothing to flush.
            cls = themedResourceCacheClass ?: return
            if (!unthemedEntriesFetched) {
                try {
                    unthemedEntriesField =
                        cls.getDeclaredField("mUnthemedEntries")
                    unthemedEntriesField?.isAccessible = true
                } catch (e: NoSuchFieldException) {
                    Log.e(
                        "ResourcesFlusher",
                        "Could not retrieve ThemedResourceCache#mUnthemedEntries field",
                        e
                    )
                }
                unthemedEntriesFetched = true
            }
            val entriesField = unthemedEntriesField ?: return
            var entries: LongSparseArray<*>? = null
            try {
                // cache must be an instance of ThemedResourceCache for Field.get to read it; only
                // IllegalAccessException is caught and logged here.
                entries = entriesField.get(cache) as LongSparseArray<*>
            } catch (e: IllegalAccessException) {
                Log.e(
                    "ResourcesFlusher",
                    "Could not retrieve value from ThemedResourceCache#mUnthemedEntries",
                    e
                )
            }
            if (entries != null) {
                // Clearing the LongSparseArray empties that cache's unthemed entries in place.
                entries.clear()
            }
        }

        // Builds, but does not post, the notification for a ringing alarm; tapping it opens
        // AlarmRingingActivity with the alarm id in the "id" extra. It returns null only on API 26
        // and above when no NotificationManager is available.
        @JvmStatic
        fun buildAlarmNotification(context: Context, alarmId: Int): Notification? {
            val targetIntent = Intent(context, AlarmRingingActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-activity context,
            // such as a service or receiver.
            targetIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            targetIntent.putExtra("id", alarmId)
            // One request code per alarm: an earlier alarm's PendingIntent would keep its own id.
            val contentIntent = PendingIntent.getActivity(
                context,
                alarmId,
                targetIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )

            val mNotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            context.resources
            // Before API 26 the platform builder is used without a channel, and the notification
            // is not marked ongoing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val builder = Notification.Builder(context)
                    .setContentTitle(context.getString(R.string.Alarm_Ringing))
                    .setSmallIcon(R.mipmap.ic_launcher_foreground)
                    .setContentText(context.getString(R.string.Ringing_Text))
                    .setAutoCancel(false)
                    .setContentIntent(contentIntent)
                    .setWhen(System.currentTimeMillis())
                return builder.build()
            } else {
                // From API 26 the alarming channel must be created before it is used. Creating a
                // channel that already exists keeps the user's settings for it.
                val notificationChannel = NotificationChannelHelper.createAlarmingChannel(
                    context.getString(
                        R.string.app_name
                    )
                )
                NotificationChannelHelper.isBadgeShown(notificationChannel)
                NotificationChannelHelper.enableLights(notificationChannel)
                NotificationChannelHelper.setLightColorBlue(notificationChannel)
                NotificationChannelHelper.setLockscreenVisibilityPublic(notificationChannel)
                NotificationChannelHelper.showBadge(notificationChannel)
                if (mNotificationManager != null) {
                    mNotificationManager.createNotificationChannel(notificationChannel)
                    val builder = NotificationCompat.Builder(context, "alarming_channel")
                    builder.setContentTitle(context.getString(R.string.Alarm_Ringing))
                    builder.setOngoing(true)
                    builder.setSmallIcon(R.mipmap.ic_launcher_foreground)
                    builder.setContentText(context.getString(R.string.Ringing_Text))
                    builder.setAutoCancel(false)
                    // The channel id matches the one passed to the Builder, so the notification is
                    // posted to "alarming_channel".
                    builder.setChannelId("alarming_channel")
                    builder.setContentIntent(contentIntent)
                    builder.setWhen(System.currentTimeMillis())
                    return builder.build()
                }
                // Without a NotificationManager the channel cannot be created, so no notification
                // is built.
                return null
            }

        }

        // Returns the NavControllerViewModel stored in viewModelStore, creating it with a
        // no-argument NewInstanceFactory on first access.
        @JvmStatic
        fun getNavControllerViewModel(viewModelStore: ViewModelStore): NavControllerViewModel {
            val factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
            val defaultCreationExtras = CreationExtras.Empty
            val lookup = ViewModelProvider(viewModelStore, factory, defaultCreationExtras)
            val modelClass = NavControllerViewModel::class
            val canonicalName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key is the prefix ViewModelProvider uses for its default key, followed by the
            // class name. A plain get of NavControllerViewModel::class.java on the same store
            // therefore returns this same instance, not a second one.
            return lookup.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName,
                modelClass.java
            )
        }
    }
}
