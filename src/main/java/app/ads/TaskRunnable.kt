/*
 * Runs one of many unrelated deferred actions, picked by kind, on a target whose type depends on
 * that kind. The target is cast inside each branch, so a mismatch between kind and target type
 * throws ClassCastException when the task runs, not when it is built. InterstitialAdManager and
 * AdLoadCallback post kind 0 with a 1 s delay to release a caller with onAdFinished(true). The
 * other kinds drive keyboard, activity, layout, lifecycle, preference and emoji font work.
 */
package app.ads

import C1.D_2
import emoji.MetadataRepoLoaderCallback
import emoji.TypefaceCompat
import emoji.FontInfo
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.e0_2
import androidx.fragment.app.w_2
import androidx.lifecycle.Lifecycle.Event as B_2
import androidx.lifecycle.O_2
import androidx.lifecycle.k0_2
import paging.LivePagedList
import room.InvalidationTracker
import com.google.android.material.carousel.CarouselLayoutManager
import sheet.SideSheetBehavior
import textfield.TextInputLayout
import com.google.firebase.messaging.SharedPreferencesQueue
import com.google.firebase.messaging.WithinAppServiceConnection.BindRequest
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.MainActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.details.CountryDetailsActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.favorite.MostFavoriteActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.premium.PremiumActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.reminder.AddReminderActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.settings.SettingsActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.just_clock_activity.JustClockActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.weather.WeatherActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.widgets.ClockWeatherWidgetConfigureActivity
import d.m_2
import emoji.MetadataRepo
import java.io.InputStream
import java.lang.reflect.Method
import java.nio.MappedByteBuffer
import java.util.ArrayDeque
import emoji.FontRequestMetadataLoader
import z2.k_2
import z2.l_2
import app.prefs.AppPrefs
import app.common.AppUtils

class TaskRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {

    /**
     * Kind 25: fetches the emoji font, builds a MetadataRepo from a typeface and a mapped font
     * buffer, and hands the repo or the failure to the MetadataRepoLoaderCallback in loader.t;
     * loader.a() runs after either outcome.
     */
    private fun loadEmojiFont() {
        val loader = target as FontRequestMetadataLoader
        synchronized(loader.p) {
            // With no callback registered there is nobody to notify, so the fetch is skipped.
            if (loader.t == null) {
                return
            }
        }
        try {
            val fontInfo: FontInfo = loader.d()
            val resultCode = fontInfo.e
            if (resultCode == 2) {
                // only acquires and releases the lock
                synchronized(loader.p) {}
            }
            // Any non-zero result code, including the one checked above, is thrown into the catch
            // block, which reports it to the callback.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            val repo: MetadataRepo = try {
                // The Trace sections nest, so each endSection in the finally blocks closes the
                // section opened just before it, even when building fails.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context: Context = loader.m
                val typeface: Typeface? = TypefaceCompat.a.r(context, arrayOf(fontInfo), 0)
                val buffer: MappedByteBuffer? = emoji.TypefaceCompatUtil.H(loader.m, fontInfo.a)
                // A missing typeface or a missing buffer is reported the same way, as a file that
                // could not be opened.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    MetadataRepo(typeface, com.bumptech.glide.c_2.z(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            synchronized(loader.p) {
                val callback: MetadataRepoLoaderCallback? = loader.t
                callback?.D(repo)
            }
            loader.a()
        } catch (e: Throwable) {
            synchronized(loader.p) {
                val callback: MetadataRepoLoaderCallback? = loader.t
                callback?.C(e)
            }
            loader.a()
        }
    }

    override fun run() {
        when (kind) {
            // adCallback is read when the task runs, not when it was posted, so a caller set in
            // the meantime is the one notified.
            0 -> {
                ((target as InterstitialAdManager).adCallback)?.onAdFinished(true)
            }
            1 -> {
                io.Streams.closeQuietly(target as InputStream)
            }
            2 -> {
                (target as D_2).d()
            }
            3 -> {
                (target as CarouselLayoutManager).requestLayout()
            }
            // Recreates an activity that is not finishing: API 28 and up call recreate() directly,
            // older levels try a reflective path first and fall back to recreate().
            4 -> {
                val activity = target as Activity
                if (!activity.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    if (sdkInt >= 28) {
                        activity.recreate()
                    } else {
                        // on API 26 and 27 the relaunch method is invoked directly
                        val needsRelaunch = sdkInt == 26 || sdkInt == 27
                        val method: Method? = recreator.ActivityRecreator.f
                        var done = false
                        // The reflective path needs the relaunch Method on API 26 and 27, and on
                        // any level below 28 at least one of ActivityRecreator.e and
                        // ActivityRecreator.d must be non-null.
                        if ((!needsRelaunch || method != null) && (recreator.ActivityRecreator.e != null || recreator.ActivityRecreator.d != null)) {
                            try {
                                val token = recreator.ActivityRecreator.c.get(activity)
                                if (token != null) {
                                    val activityThread = recreator.ActivityRecreator.b.get(activity)
                                    if (activityThread != null) {
                                        val application: Application = activity.application
                                        val callbacks = recreator.LifecycleCheckCallbacks(activity)
                                        // The lifecycle callbacks are registered before
                                        // relaunching, and the finally block posts PostedTask kind
                                        // 5 with the application and callbacks even when invoke
                                        // throws.
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val handler: Handler = recreator.ActivityRecreator.g
                                        handler.post(recreator.PostedTask(4, callbacks, token))
                                        try {
                                            if (needsRelaunch) {
                                                method!!.invoke(
                                                    activityThread, token,
                                                    null, null,
                                                    0,
                                                    false, null, null,
                                                    false,
                                                    false
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            handler.post(recreator.PostedTask(5, application, callbacks))
                                        }
                                        // done is set only after the whole reflective path
                                        // completes; a null lookup or any Throwable leaves it
                                        // false and the plain recreate() below runs.
                                        done = true
                                    }
                                }
                            } catch (unused: Throwable) {
                            }
                        }
                        if (!done) {
                            activity.recreate()
                        }
                    }
                }
            }
            5 -> {
                (target as CountryDetailsActivity).finish()
            }
            6 -> {
                val holder = target as C.c_2
                val delegate = holder.n as T3.d_2?
                if (delegate != null) {
                    delegate.b(
                        holder.o as T3.b_2,
                        holder.p as View,
                        true
                    )
                }
            }
            7 -> {
                // The keyboard is hidden using the search field's window token before the activity
                // finishes.
                val favoriteActivity = target as MostFavoriteActivity
                val systemService = favoriteActivity.context.getSystemService("input_method")
                                        as InputMethodManager?
                if (systemService != null) {
                    systemService.hideSoftInputFromWindow(
                        favoriteActivity.binding.favouritesSearch.windowToken, 0
                    )
                }
                favoriteActivity.finish()
            }
            8 -> {
                val view = target as View
                val systemService = view.context.getSystemService("input_method")
                                        as InputMethodManager
                systemService.showSoftInput(view, 0)
            }
            9 -> {
                // Records the purchase in AppPrefs and AppUtils; when fromSplash is set
                // MainActivity is started, otherwise the result carries isPurchased true back to
                // the caller. Any exception in the block is swallowed, which also skips finish().
                val premiumActivity: PremiumActivity = target as PremiumActivity
                try {
                    @Suppress("UNUSED_VARIABLE")
                    var sharedPreferences = AppPrefs.prefs
                    AppPrefs.setPaid(true)
                    AppUtils.locationGranted = true
                    if (premiumActivity.fromSplash) {
                        val intent: Intent = Intent(
                            premiumActivity, MainActivity::class.java
                        ).addFlags(67108864)
                        premiumActivity.startActivity(intent)
                    } else {
                        val intent2 = Intent()
                        intent2.putExtra("isPurchased", true)
                        premiumActivity.setResult(-1, intent2)
                    }
                    // finish() runs on both paths, after the new activity has been started or the
                    // result has been set.
                    premiumActivity.finish()
                } catch (unused: Exception) {
                }
            }
            10 -> {
                val tracker = target as sheet.SideSheetSettlingTracker
                tracker.c = false
                val behavior = tracker.e as SideSheetBehavior<*>
                val dragHelper = behavior.u
                if (dragHelper != null && dragHelper.g()) {
                    tracker.c(tracker.b)
                } else if (behavior.t == 2) {
                    behavior.x(tracker.b)
                }
            }
            11 -> {
                val fragment: w_2 = target as w_2
                val fragmentManager: e0_2 = fragment.b0
                val bundle: Bundle? = fragment.p
                // fragment.p is handed on once and then cleared, so a repeated run passes null.
                fragmentManager.r.b(bundle)
                fragment.p = null
            }
            12 -> {
                val owner = target as k0_2
                val resumedCount = owner.n
                val registry: O_2 = owner.r
                // When n and m are both 0, ON_PAUSE is dispatched first and sets owner.o, which
                // then lets ON_STOP follow in the same run; when only n is 0, only ON_PAUSE is
                // sent.
                if (resumedCount == 0) {
                    owner.o = true
                    registry.f(B_2.ON_PAUSE)
                }
                if (owner.m == 0 && owner.o) {
                    registry.f(B_2.ON_STOP)
                    owner.p = true
                }
            }
            13 -> {
                LivePagedList.b(target as LivePagedList)
            }
            14 -> {
                InvalidationTracker.a((target as InvalidationTracker))
            }
            15 -> {
                (target as AddReminderActivity).isReady = true
            }
            16 -> {
                (target as com.google.android.material.timepicker.e_2).m()
            }
            17 -> {
                // pending runs at most once: it is cleared after running, so a second run of this
                // task does nothing.
                val reporter = target as d.j
                val pending = reporter.n
                if (pending != null) {
                    pending.run()
                    reporter.n = null
                }
            }
            18 -> {
                m_2.a(target as m_2)
            }
            19 -> {
                (target as d4.d_2).t(true)
            }
            20 -> {
                val delegate = target as textfield.DropdownMenuEndIconDelegate
                // The popup state is read once, then passed to t and stored in m, so both see the
                // same value.
                val isPopupShowing = delegate.h.isPopupShowing
                delegate.t(isPopupShowing)
                delegate.m = isPopupShowing
            }
            21 -> {
                ((target as TextInputLayout)).p_3.requestLayout()
            }
            22 -> {
                val queue = target as SharedPreferencesQueue
                // Under the deque's own monitor, each entry is appended followed by queue.o, and
                // the whole string is committed synchronously under key queue.r. For example,
                // entries a and b with o equal to a comma give "a,b," with the separator after the
                // last entry too.
                synchronized(queue.p) {
                    val edit = (queue.n as SharedPreferences).edit()
                    val key: String = queue.r as String
                    val sb = StringBuilder()
                    @Suppress("UNCHECKED_CAST")
                    for (entry in queue.p as ArrayDeque<String>) {
                        sb.append(entry)
                        sb.append(queue.o as String)
                    }
                    edit.putString(key, sb.toString()).commit()
                }
            }
            23 -> {
                val request = target as BindRequest
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + request.intent.action + " finishing."
                )
                // Completing the task with null lets anything waiting on it continue after the
                // warning is logged.
                request.taskCompletionSource.trySetResult(null)
                return
            }
            24 -> {
                (target as SettingsActivity).finish()
            }
            25 -> {
                loadEmojiFont()
            }
            26 -> {
                (target as JustClockActivity).finish()
            }
            27 -> {
                (target as WeatherActivity).finish()
            }
            28 -> {
                (target as ClockWeatherWidgetConfigureActivity).finish()
            }
            else -> {
                // Any kind other than 0 to 28, including negative values, lands here, so a wrong
                // kind fails with a cast error rather than being ignored.
                val listener = target as l_2
                val task = k_2(listener)
                (listener.d as A2.q_2).f(task)
                return
            }
        }
    }
}
