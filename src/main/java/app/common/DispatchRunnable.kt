/*
 * Runs one small action chosen by an integer case, using two untyped arguments that run() casts to
 * the types that case expects. The actions launch screens with extras, return picker results to
 * the host activity, fill views with an address or a price, hand runnables to executors, complete
 * callbacks or a latch, and feed values into lazy holders. Callers must pair each caseId with
 * arguments of the matching types; otherwise run() fails with ClassCastException. Some branches
 * write shared static state, namely AppUtils.selectedCountry and ClockCatalog.clockCount, before
 * starting the next screen.
 */
package app.common

import alarm.util.AlarmUtils
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.location.Address
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.HandlerCompat
import androidx.navigation.Navigation
import roomstandin.MultiInstanceInvalidationCallback
import roomstandin.MultiInstanceInvalidationClient
import roomstandin.TransactionExecutor
import app.clock.ClockCatalog
import app.clock.DigitalClockModel
import app.instanceid.NotificationReceiver2
import app.instanceid.ResultSupplier
import backpress.BackDispatcher
import backpress.BackHost
import callbacks.WebViewCallback
import com.android.billingclient.api.ProductDetails
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.TraceMetric
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm.AddAlarmActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.details.CountryDetailsActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.home.HomeFragment
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.premium.PremiumActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.searchClock.SearchWorldClockFragment
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.congrats_activity.CongratsActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.set_wallpaper_activity.SetWallpaperActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.widgets.ClockWeatherWidgetConfigureActivity
import components.DeferredProvider
import components.LazySet
import picker.ClockPickerFragment
import picker.StylePickerFragment
import picker.ThemePickerFragment
import provider.ProviderHandler
import provider.ValueProvider
import runtime.TransportImpl
import runtime.TransportRuntime
import sender.ForcedSender
import serial.LockedRunnable
import startup.DelayedStartupTask
import tasks.ResultCallback
import threading.ThreadConfig
import transport.Priority
import wallpapergrid.WallpaperGridFragment
import wallpaperlist.WallpaperListFragment
import wallpaperpager.WallpaperPagerFragment
import webview.WebViewGate
import java.util.Random
import java.util.concurrent.CountDownLatch

/**
 * caseId selects the branch in run(), and the meaning of param1 and param2 depends entirely on it.
 * For example, case 5 expects a HomeFragment and a CountryTable, and case 27 expects a LazySet and
 * a ValueProvider.
 */
class DispatchRunnable(val caseId: Int, val param1: Any?, val param2: Any?) : Runnable {

    /**
     * Adds a ValueProvider to a LazySet. While values is still null, the provider itself goes into
     * providers. Once values exists, componentProvider.get() is called and its result goes into
     * values instead, so a late addition still appears in the resolved set.
     */
    private fun addToSet() {
        val lazySet = param1 as LazySet
        val componentProvider = param2 as ValueProvider
        var provider: Any? = componentProvider
        // Locking on lazySet keeps the null check of values and the add together, so another
        // thread holding the same lock cannot replace values between them.
        synchronized(lazySet) {
            val set: MutableSet<Any?>
            // once the values were resolved, add the resolved value instead of its provider
            if (lazySet.values == null) {
                set = lazySet.providers
            } else {
                set = lazySet.values!!
                provider = componentProvider.get()
            }
            set.add(provider)
        }
    }

    override fun run() {

        when (caseId) {
            // Case 0 checks whether the package com.google.android.webview is installed.
            // NameNotFoundException means it is not, and any other exception propagates.
            0 -> {
                val gate = param1 as WebViewGate
                val packageManager = (gate.host as Activity).packageManager
                var installed: Boolean
                try {
                    packageManager.getPackageInfo("com.google.android.webview", PackageManager.GET_ACTIVITIES)
                    installed = true
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    installed = false
                }
                // The negated flag is passed on, so true here means WebView was not found.
                gate.onWebViewChecked(!installed, param2 as WebViewCallback)
            }

            1 -> {
                // From API 28 the handler is created async, so its messages are not held back by
                // synchronization barriers on the main looper.
                val mainThreadHandler =
                    if (Build.VERSION.SDK_INT >= 28) HandlerCompat.createAsync(Looper.getMainLooper()) else Handler(
                        Looper.getMainLooper()
                    )
                // Math.max(1000, 1) is 1000, so nextInt gives 0 to 999 and the task is posted 5000
                // to 5999 ms later.
                mainThreadHandler.postDelayed(
                    DelayedStartupTask(param2 as Context, 0),
                    Random().nextInt(
                        Math.max(1000, 1)
                    ) + 5000L
                )
            }

            2 -> {
                val forcedSender = param1 as ForcedSender
                try {
                    val transport = forcedSender.transport
                    val priority = Priority.HIGHEST
                    // Only a TransportImpl exposes a context whose priority is raised to HIGHEST
                    // before the upload. Any other transport is just logged.
                    if (transport is TransportImpl) {
                        val transportContext = transport.context.withPriority(priority)
                        TransportRuntime.getInstance().uploader.upload(transportContext, 1)
                    } else {
                        val tag = "TransportRuntime." + "ForcedSender"
                        // The warning is written only when this tag is loggable at warn.
                        if (Log.isLoggable(tag, Log.WARN)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (ignored: java.lang.Exception) {
                }
                (param2 as CountDownLatch).countDown()
            }

            3 -> {
                (param1 as ResourcesCompat.FontCallback).onFontRetrieved(param2 as Typeface)

            }

            // Case 4 dismisses the dialog first. Whatever the result is, alarmId is reset to 0 and
            // the activity finishes with RESULT_OK and res=false.
            4 -> {
                val result = param2 as String
                val activity = param1 as AddAlarmActivity
                try {
                    activity.dialog.dismiss()
                    // Only the result "new" removes the alarm. It deletes the my_map_info row
                    // whose id equals alarmId, then cancels the alarm, the snooze alarm and the
                    // alarm service. Each cancel has its own catch, so one failing does not stop
                    // the next.
                    if (result == "new") {
                        try {
                            val helper = activity.alarmDatabase
                            val id = activity.alarmId
                            val database = helper.readableDatabase
                            database.delete("my_map_info", "id=$id", null)
                            database.close()
                            try {
                                AlarmUtils.cancelAlarm(activity.context, activity.alarmId)
                            } catch (e: java.lang.Exception) {
                            }
                            try {
                                AlarmUtils.cancelSnoozeAlarm(activity.context, activity.alarmId)
                            } catch (e: java.lang.Exception) {
                            }
                            AlarmUtils.cancelAlarmService(activity.context, activity.alarmId)

                        } catch (e: java.lang.Exception) {
                        }
                    }
                    activity.alarmId = 0

                } catch (e: Exception) {
                }
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("res", false)
                )

                activity.finish()
            }

            5 -> {
                val fragment = param1 as HomeFragment
                val intent = Intent(
                    fragment.requireActivity(),
                    CountryDetailsActivity::class.java
                )
                val countryTable = param2 as CountryTable
                // Coordinates travel as strings, so a latitude of 51.5 arrives as the extra
                // "51.5".
                intent.putExtra("lat", countryTable.latitude.toString())
                intent.putExtra("lng", countryTable.longitude.toString())
                intent.putExtra("country", countryTable.countryName)
                intent.putExtra("city", countryTable.cityName)
                // The selected row is kept in AppUtils.selectedCountry (read by the details screen)
                // as well as in the extras, and it is set before the launch.
                AppUtils.selectedCountry = countryTable
                fragment.startActivity(intent)
            }

            6 -> {
                val fragment = param1 as HomeFragment
                // The flag is cleared before the null check, so a null address still resets it
                // while leaving the view untouched.
                fragment.addressFetched = false
                val address = param2 as Address?
                if (address != null) {
                    val addressView = fragment.mWeatherBinding.tvAddress
                    val addressLine = address.getAddressLine(0)
                    // A null or empty first address line hides the view instead of showing blank
                    // text.
                    if (addressLine != null && addressLine.isNotEmpty()) {
                        addressView.text = addressLine
                    } else {
                        addressView.visibility = View.GONE
                    }
                }
            }

            7 -> {
                val activity = param1 as PremiumActivity
                val productDetails = param2 as ProductDetails?
                activity.productDetails = productDetails
                val offerDetails = productDetails?.oneTimePurchaseOfferDetails
                offerDetails?.let { pricingPhase ->
                    val formattedPrice = pricingPhase.formattedPrice
                    val priceView = activity.binding.labelView
                    priceView.text = formattedPrice
                }
            }

            8 -> {
                val executor = param1 as androidx.lifecycle.m_2
                val runnable = param2 as Runnable
                // If offer returns false, the runnable is rejected with IllegalStateException and
                // a() is not called.
                if (!executor.d.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                executor.a()
            }

            9 -> {
                MultiInstanceInvalidationCallback.y(
                    param1 as MultiInstanceInvalidationClient,
                    param2 as Array<String>
                )
            }

            10 -> {
                TransactionExecutor.a(param1 as Runnable, param2 as TransactionExecutor)
            }

            11 -> {
                val fragment = param1 as SearchWorldClockFragment
                val view = param2 as View?
                try {
                    fragment.hideKeyboard()
                    Navigation.findNavController(view!!).navigateUp()
                } catch (e: Exception) {
                }
            }

            12 -> {
                DeviceCacheManager.a(param1 as DeviceCacheManager, param2 as Context)

            }

            13 -> {
                AppStartTrace.c(param1 as AppStartTrace, param2 as TraceMetric.Builder)
            }

            14 -> {
                (param1 as BackHost).addObserverForBackInvoker(param2 as BackDispatcher)
            }

            15 -> {
                (param1 as NotificationReceiver2).handleIntent(param2 as Intent)
            }

            16 -> {
                val callback = param2 as ResultCallback
                val supplier = param1 as ResultSupplier
                try {
                    // An exception thrown by supply() goes to setException instead of propagating
                    // out of run().
                    callback.setResult(supplier.supply())
                } catch (e: Exception) {
                    callback.setException(e)
                }

            }

            17 -> {
                val runnable = param2 as Runnable
                val lockedRunnable = param1 as LockedRunnable
                // release() runs in finally, so the lock is released even when the runnable
                // throws. The exception still propagates to the caller.
                try {
                    runnable.run()
                } finally {
                    lockedRunnable.release()
                }
            }

            18 -> {
                val fragment = param1 as WallpaperListFragment
                // This branch does nothing once the fragment is detached. Cases 19 and 21 have no
                // such check, and their requireActivity() throws if the fragment is not attached.
                if (fragment.isAdded) {
                    val intent = Intent(
                        fragment.requireActivity(),
                        SetWallpaperActivity::class.java
                    )
                    val data = param2 as DigitalClockModel
                    intent.putExtra(ClockCatalog.clockIdKey, data.modelId)
                    intent.putExtra(ClockCatalog.clockTypeKey, data.clockType.name)
                    // wallpaperId is written to the shared ClockCatalog.clockCount before the
                    // launch, so the next screen can read it alongside the two extras.
                    ClockCatalog.clockCount = data.wallpaperId
                    fragment.startActivity(intent)
                }
            }

            19 -> {
                val fragment = param1 as WallpaperGridFragment
                val intent = Intent(
                    fragment.requireActivity(),
                    SetWallpaperActivity::class.java
                )
                val data = param2 as DigitalClockModel
                intent.putExtra(ClockCatalog.clockIdKey, data.modelId)
                intent.putExtra(ClockCatalog.clockTypeKey, data.clockType.name)
                ClockCatalog.clockCount = data.wallpaperId
                fragment.startActivity(intent)
            }

            20 -> {
                val activity = param1 as CongratsActivity
                val intent = Intent(
                    activity.context,
                    SetWallpaperActivity::class.java
                )
                val data = param2 as DigitalClockModel
                intent.putExtra(ClockCatalog.clockIdKey, data.modelId)
                intent.putExtra(ClockCatalog.clockTypeKey, data.clockType.name)
                // Unlike the other wallpaper launches, this one adds the FromNotification extra
                // and finishes the congrats activity right after starting the next one.
                intent.putExtra("FromNotification", "AddReminderNoti")
                ClockCatalog.clockCount = data.wallpaperId
                activity.startActivity(intent)
                activity.finish()
            }

            21 -> {
                val fragment = param1 as WallpaperPagerFragment
                val intent = Intent(
                    fragment.requireActivity(),
                    SetWallpaperActivity::class.java
                )
                val data = param2 as DigitalClockModel
                intent.putExtra(ClockCatalog.clockIdKey, data.modelId)
                intent.putExtra(ClockCatalog.clockTypeKey, data.clockType.name)
                ClockCatalog.clockCount = data.wallpaperId
                fragment.startActivity(intent)
            }

            22 -> {
                val fragment = param1 as ClockPickerFragment
                // Cases 22, 23 and 24 do not navigate. They put the model id and clock type into a
                // result Intent, set RESULT_OK on the host activity and finish it.
                val resultIntent = Intent()
                val data = param2 as DigitalClockModel
                resultIntent.putExtra(ClockCatalog.clockIdKey, data.modelId)
                resultIntent.putExtra(ClockCatalog.clockTypeKey, data.clockType.name)
                fragment.requireActivity().setResult(Activity.RESULT_OK, resultIntent)
                fragment.requireActivity().finish()
            }

            23 -> {
                val host = param1 as StylePickerFragment
                val resultIntent = Intent()
                val data = param2 as DigitalClockModel
                resultIntent.putExtra(ClockCatalog.clockIdKey, data.modelId)
                resultIntent.putExtra(ClockCatalog.clockTypeKey, data.clockType.name)
                host.requireActivity().setResult(Activity.RESULT_OK, resultIntent)
                host.requireActivity().finish()
            }

            24 -> {
                val host = param1 as ThemePickerFragment
                val resultIntent = Intent()
                val data = param2 as DigitalClockModel
                resultIntent.putExtra(ClockCatalog.clockIdKey, data.modelId)
                resultIntent.putExtra(ClockCatalog.clockTypeKey, data.clockType.name)
                host.requireActivity().setResult(Activity.RESULT_OK, resultIntent)
                host.requireActivity().finish()
            }

            25 -> {
                val activity = param1 as ClockWeatherWidgetConfigureActivity
                activity.addressRequested = false
                val address = param2 as Address?
                if (address != null) {
                    val addressView = activity.binding.titleView
                    val addressLine = address.getAddressLine(0)
                    if (addressLine != null && addressLine.isNotEmpty()) {
                        addressView.text = addressLine
                    } else {
                        addressView.visibility = View.GONE
                    }
                }
            }

            26 -> {
                val holder = param1 as DeferredProvider
                val componentProvider = param2 as ValueProvider
                // A delegate other than EMPTY means a value was already provided, so a second call
                // fails before anything changes.
                if (holder.delegate !== DeferredProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val callback: ProviderHandler?
                synchronized(holder) {
                    callback = holder.handler
                    holder.handler = null
                    holder.delegate = componentProvider
                }
                callback!!.onProvided(componentProvider)
            }

            27 -> addToSet()


            else -> {
                // Every caseId not listed above ends here, including negatives and values above
                // 27. Priority and policy are applied to the thread calling run() and stay on it
                // after the runnable returns.
                val threadConfig = param1 as ThreadConfig
                Process.setThreadPriority(threadConfig.threadPriority)
                val threadPolicy = threadConfig.threadPolicy
                // A null threadPolicy leaves the thread's current StrictMode policy in place.
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                (param2 as Runnable).run()

            }
        }
    }
}
