/*
 * Application class that prepares the process before any component runs. attachBaseContext runs
 * first and installs secondary dex files through DexInstaller, unless the VM already supports
 * multidex. onCreate then calls initOnce, which checks the Hilt component and runs
 * Application.onCreate. Next it stores the application context and registers as a process
 * lifecycle observer. Last, it calls subscribeToTopics, which registers activity callbacks, starts
 * Firebase and subscribes to two messaging topics. Two values are shared with other classes:
 * isAppInForeground is written here and read by NotificationReceiver, and
 * AdPlacement.isActivityPaused is toggled by activity pause and destroy.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation

import ads.AdPlacement
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.bridge.ResourceBridge
import clock.logDebugV2
import com.google.android.gms.ads.AdActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.splash.SplashClockActivity
import component.ComponentOwner
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dex.DexInstaller
import firebase.FirebaseStarter
import injection.ApplicationInjector
import java.io.File

class MyApplication : Application(), Application.ActivityLifecycleCallbacks, LifecycleEventObserver, ComponentOwner,
    dagger.hilt.internal.GeneratedComponentManager<Any> {

    /**
     * Guards subscribeToTopics so its body runs at most once per Application instance.
     */
    private var firebaseInitialized = false

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // installs secondary dex files on VMs without native multidex support
        Log.i("MultiDex", "Installing application")
        // On a multidex-capable VM nothing is installed and the method only logs.
        if (DexInstaller.isVmMultidexCapable) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.")
        } else {
            try {
                // Reading applicationInfo can throw on a test Context; that case is turned into
                // null and handled below.
                val info: ApplicationInfo? = try {
                    applicationInfo
                } catch (e: RuntimeException) {
                    Log.w(
                        "MultiDex",
                        "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                        e
                    )
                    null
                }
                if (info == null) {
                    Log.i(
                        "MultiDex",
                        "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled."
                    )
                    // Returning here skips the install and the "install done" log.
                    return
                }
                // Passes the APK path and the app's data directory so DexInstaller can find and
                // extract the secondary dex files.
                DexInstaller.installSecondaryDexes(this, File(info.sourceDir), File(info.dataDir))
            } catch (e: Exception) {
                Log.e("MultiDex", "MultiDex installation failure", e)
                // Any installation failure is rethrown as a RuntimeException, which stops the app
                // from starting.
                throw RuntimeException("MultiDex installation failed (" + e.message + ").")
            }
            Log.i("MultiDex", "install done")
        }
    }

    private var appInitialized = false

    /**
     * Created when the Application is constructed; generatedComponent delegates to it and initOnce
     * casts its result.
     */
    private val componentManager = ApplicationComponentManager(ResourceBridge(this, 7))


    /**
     * Implements Hilt's GeneratedComponentManager, through which Hilt-injected classes get the
     * application-level component.
     */
    override fun generatedComponent(): Any {
        return componentManager.generatedComponent()
    }

    /**
     * Each step sits in its own try, so an exception in one is swallowed and the later steps still
     * run.
     */
    private fun subscribeToTopics() {
        if (!firebaseInitialized) {
            firebaseInitialized = true


            try {
                registerActivityLifecycleCallbacks(this)
            } catch (e: Exception) {

            }

            try {
                FirebaseStarter.initialize(this)
            } catch (e: Exception) {
            }


            try {
                val messaging = FirebaseMessaging.getInstance()

                // One topic is named after the app's package name; the next is a fixed topic name.
                messaging.subscribeToTopic(packageName)

                messaging.subscribeToTopic("SimpleApplicationTech")
            } catch (e: Exception) {
            }


        }
    }


    companion object {
        /**
         * Set only in onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context
            private set

        var isAppInForeground = false

    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        "Hello event $event".logDebugV2()
        // Every event other than ON_RESUME sets false, so ON_START leaves the flag false until
        // ON_RESUME follows, and ON_PAUSE clears it.
        isAppInForeground = event == Lifecycle.Event.ON_RESUME
    }

    private fun initOnce() {

        // The cast throws ClassCastException at startup if the generated component does not
        // implement ApplicationInjector.
        if (!appInitialized) {
            appInitialized = true

            // verifies the generated component type
            componentManager.generatedComponent() as ApplicationInjector
        }
        // Application.onCreate is reached only through this call, so onCreate must keep calling
        // initOnce.
        super.onCreate()


    }

    override fun onActivityDestroyed(activity: Activity) {
        // The pause flag is cleared only when an activity is destroyed, not when one resumes.
        AdPlacement.isActivityPaused = false
    }

    override fun onActivityPaused(activity: Activity) {
        AdPlacement.isActivityPaused = true
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is AdActivity) {
            val isSplash = activity is SplashClockActivity
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity is AdActivity) {
            val isSplash = activity is SplashClockActivity
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStopped(activity: Activity) {}

    /**
     * initOnce runs first, so the component check and Application.onCreate finish before the
     * context is stored and the observers are registered.
     */
    override fun onCreate() {

        initOnce()

        appContext = applicationContext
        // Process-level events from this observer drive isAppInForeground through onStateChanged.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // activity callbacks (the ads' pause flag), Firebase and its topics
        subscribeToTopics()
    }
}
