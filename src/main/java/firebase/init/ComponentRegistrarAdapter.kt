/*
 * A single class implementing several callback interfaces, where the constructor's kind selects
 * the behaviour inside each method. getDeviceInfo returns a string for the device form factor, the
 * app's min or target SDK, or the installer package. getComponents returns values taken from the
 * Firebase registrars or an executor. onComplete applies the "firebase" config entry after a
 * successful task, then returns a completed null task regardless of input. onError and
 * onRegistered do nothing.
 */
package firebase.init

import android.content.Context
import callbacks.FailureCallback
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.InstanceFactory
import config.ConfigEntry
import config.ConfigRecord
import container.ComponentAccess
import deferred.DeferredCallback
import deferred.DeferredProvider
import executors.DefaultExecutor
import platform.ConfigSetup
import platform.PlatformApp
import results.TaskResults
import tasks.CompletionListener
import tasks.ResultContinuation
import tasks.TaskHandle
import tasks.TaskImpl
import java.util.concurrent.ScheduledExecutorService

class ComponentRegistrarAdapter(private val kind: Int) :
    ResultContinuation, InstanceFactory, FailureCallback, DeferredCallback, CompletionListener {
    fun getDeviceInfo(context: Context): String {
        return when (kind) {
            // Features are checked in order and the first match wins, so a device reporting both
            // television and watch yields "tv". Automotive is checked only from API 23 and
            // embedded only from API 26; no match gives "".
            10 -> {
                val pm = context.packageManager
                val sdk = android.os.Build.VERSION.SDK_INT
                when {
                    pm.hasSystemFeature("android.hardware.type.television") -> "tv"
                    pm.hasSystemFeature("android.hardware.type.watch") -> "watch"
                    sdk >= 23 && pm.hasSystemFeature("android.hardware.type.automotive") -> "auto"
                    sdk >= 26 && pm.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
                    else -> ""
                }
            }
            9 -> {
                val info = context.applicationInfo
                // ApplicationInfo.minSdkVersion exists only from API 24, so older devices get "".
                if (android.os.Build.VERSION.SDK_INT >= 24) {
                    info?.minSdkVersion?.toString() ?: ""
                } else {
                    ""
                }
            }
            8 -> {
                // Kind 8 gives the target SDK as a decimal string, or "" when applicationInfo is
                // null.
                context.applicationInfo?.targetSdkVersion?.toString() ?: ""
            }
            else -> {
                // Every other kind lands here; a null installer name gives "", otherwise the name
                // is passed through FirebaseCommonRegistrar.a.
                val installer = context.packageManager.getInstallerPackageName(context.packageName)
                if (installer != null) FirebaseCommonRegistrar.a(installer) else ""
            }
        }
    }

    override fun getComponents(container: ComponentAccess): Any {
        return when (kind) {
            7 -> FirebaseSessionsRegistrar.b(container)
            6 -> FirebaseSessionsRegistrar.a(container)
            5 -> FirebaseSessionsRegistrar.c(container)
            4 -> FirebaseSessionsRegistrar.d(container)
            3 -> FirebaseSessionsRegistrar.e(container)
            2 -> FirebaseSessionsRegistrar.f(container)
            12 -> AbtRegistrar.a(container)
            // Kinds 16 to 18 read an executor provider and cast it, throwing ClassCastException on
            // another type. Any kind not listed returns DefaultExecutor.INSTANCE.
            16 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
            17 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
            18 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
            else -> {
                val exec = ExecutorsRegistrar.a
                DefaultExecutor.INSTANCE
            }
        }
    }

    override fun onComplete(task: TaskHandle) {
        // Failed tasks are ignored and leave the configuration untouched.
        if (task.isSuccessful()) {
            val transport = PlatformApp.getInstance().get(ConfigComponent::class.java) as ConfigComponent
            ConfigSetup.apply(transport.get("firebase"))
        }
    }

    /**
     * The cast still checks the input type for each kind, throwing ClassCastException on a
     * mismatch; otherwise the result is an already-completed task holding null.
     */
    override fun then(input: Any?): TaskImpl {
        return when (kind) {
            0 -> {
                val entry = input as ConfigEntry
                TaskResults.forResult(null)
            }
            else -> {
                val record = input as ConfigRecord
                TaskResults.forResult(null)
            }
        }
    }

    /**
     * Failures and deferred provider registrations are ignored for every kind.
     */
    override fun onError(e: Exception) {
    }

    override fun onRegistered(provider: DeferredProvider) {
    }
}
