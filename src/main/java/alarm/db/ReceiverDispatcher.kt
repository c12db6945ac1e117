/*
 * Routes broadcasts for many unrelated listeners through one BroadcastReceiver class, where kind
 * picks the onReceive branch and the type target is cast to. Kinds come from the two general
 * constructors, while the AppMeasurementReceiver constructor fixes kind 10, which lands in the
 * else branch with any other unlisted value. Branches refresh a clock view or analog clock, fan
 * the intent out to registered sub-receivers, track screen lock state, start a messaging sync,
 * report install progress, or handle measurement actions. registerConnectivityReceiver sets up
 * kind 4, which is the only branch that clears target, doing so after unregistering itself.
 */
package alarm.db

import alarm.util.AlarmUtils
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import android.widget.TextView
import app.ads2.ScreenStateReceiver
import app.clock.ClockTickTask
import app.connectivity.ConnectivityMonitor
import app.install.InstallStateListener
import app.install.NetworkStateReceiver
import app.instanceid.MessagingRegistration
import app.log.LogManager
import app.measurement.AppMeasurementFlags
import app.measurement.AppMeasurementLogger
import app.measurement.AppMeasurementReceiver
import app.state.ScreenStateTracker
import app.task.TaskExecutor
import app.task.TaskRunnable
import com.google.android.gms.internal.measurement.zzrl
import com.google.firebase.messaging.FirebaseMessaging
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.clock.my_clocks.AnalogClock
import util.ListenerRegistry
import java.util.Calendar
import java.util.TimeZone

class ReceiverDispatcher : BroadcastReceiver {

    /**
     * Fixed at construction; selects the onReceive branch.
     */
    val kind: Int
    /**
     * The kind-only constructor leaves this null, which makes the unconditional casts in most
     * branches fail; kind 4 nulls it once handled.
     */
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixes kind 10 so this instance is handled by the else branch that checks measurement
     * actions.
     */
    constructor(appMeasurementReceiver: AppMeasurementReceiver) {
        this.kind = 10
        this.target = appMeasurementReceiver
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            0 -> {
                val clockText = target as TextView
                AlarmUtils.updateClockText(clockText)
            }

            1 -> {
                val screenStateReceiver = target as ScreenStateReceiver
                // Holds the target's monitor through both matching and delivery, so code also
                // synchronizing on it waits until every matched receiver has run.
                synchronized(screenStateReceiver) {
                    // Matches are collected before any is invoked, so a sub-receiver that edits
                    // receiverList does not disturb the map iteration.
                    val receiversToInvoke = mutableListOf<BroadcastReceiver>()
                    for (entry in (screenStateReceiver.receiverList as Map<BroadcastReceiver, IntentFilter>).entries) {
                        val filter = entry.value
                        val receiver = entry.key
                        // IntentFilter.hasAction returns false for a null action, so an intent
                        // without one reaches no sub-receiver.
                        if (filter.hasAction(intent?.action)) {
                            receiversToInvoke.add(receiver)
                        }
                    }

                    val receiverCount = receiversToInvoke.size
                    for (i in 0..<receiverCount) {
                        receiversToInvoke[i].onReceive(context, intent)
                    }
                }
            }

            2 -> {
                val screenStateTracker = target as ScreenStateTracker
                // Only USER_PRESENT and SCREEN_OFF change the flag; any other action or a null
                // intent leaves it as it was.
                if ("android.intent.action.USER_PRESENT" == intent?.action) {
                    screenStateTracker.unlocked = true
                } else if ("android.intent.action.SCREEN_OFF" == intent?.action) {
                    screenStateTracker.unlocked = false
                }
            }

            3 -> {
                val clock = target as AnalogClock
                // With zoneOverride set the calendar is kept; otherwise TIMEZONE_CHANGED rebuilds
                // it for the time-zone extra, and an ID Java does not recognise yields GMT. Every
                // broadcast ends with update().
                if (clock.zoneOverride == null && "android.intent.action.TIMEZONE_CHANGED" == intent?.action) {
                    val tz = intent?.getStringExtra("time-zone")
                    clock.calendar = Calendar.getInstance(TimeZone.getTimeZone(tz))
                }
                clock.update()
            }

            4 -> {
                val messagingRegistration = target as MessagingRegistration?
                if (messagingRegistration != null && messagingRegistration.isRegistered) {
                    if (Log.isLoggable("FirebaseMessaging", 3) ||
                        (Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseMessaging", 3))
                    ) {
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.")
                    }

                    FirebaseMessaging.b(target as MessagingRegistration?, 0L)
                    (target as MessagingRegistration).messaging.b.unregisterReceiver(this)
                    target = null
                }
            }

            5 -> {
                // A null intent is ignored rather than passed to the listener.
                if (intent != null) {
                    val updateStateCallback = target as InstallStateListener
                    updateStateCallback.onBroadcastReceive(intent)
                }
            }

            6 -> {
                if (intent != null && intent.action != null &&
                    intent.action == "android.net.conn.CONNECTIVITY_CHANGE"
                ) {
                    LogManager.getInstance().d(NetworkStateReceiver.TAG, "Network broadcast received")
                    val networkStateReceiver = target as NetworkStateReceiver
                    // The listener gets the network state read at delivery time, not a value
                    // carried in the intent.
                    networkStateReceiver.onNetworkChanged(networkStateReceiver.currentNetworkState())
                }
            }

            7 -> {
                val taskExecutor = target as TaskExecutor
                // The work is posted to the shared TaskExecutor.pool instead of running inside
                // onReceive.
                val taskRunnable = TaskRunnable(taskExecutor, 2)
                TaskExecutor.pool.execute(taskRunnable)
            }

            8 -> {
                val listenerRegistry = target as ListenerRegistry
                // Broadcasts naming another package are logged and dropped; the !! operators throw
                // if context or intent is null.
                if (context!!.packageName != intent!!.getStringExtra("package.name")) {
                    listenerRegistry.logger.log(
                        "ListenerRegistryBroadcastReceiver received broadcast for third party app: %s",
                        intent.getStringExtra("package.name")
                    )
                    return
                }

                listenerRegistry.logger.log("List of extras in received intent:")
                val bundle = intent.extras
                // Extras cannot be null here, because an intent without them has no package.name
                // and already returned at the package check.
                for (key in bundle!!.keySet()) {
                    listenerRegistry.logger.log("Key: %s; value: %s", key, bundle[key])
                }

                val listenerRegistryLogger = listenerRegistry.logger
                listenerRegistryLogger.log("List of extras in received intent needed by fromUpdateIntent:")
                listenerRegistryLogger.log("Key: %s; value: %s", "install.status", intent.getIntExtra("install.status", 0))
                listenerRegistryLogger.log("Key: %s; value: %s", "error.code", intent.getIntExtra("error.code", 0))

                // Missing numeric extras default to 0, so a partial intent still yields a state
                // with zero status, byte counts and error code.
                val status = intent.getIntExtra("install.status", 0)
                val bytesDownloaded =
                    intent.getLongExtra("bytes.downloaded", 0L)
                val totalBytesToDownload =
                    intent.getLongExtra("total.bytes.to.download", 0L)
                val errorCode = intent.getIntExtra("error.code", 0)
                val packageName = intent.getStringExtra("package.name")

                val installState = com.google.android.play.core.install.zza(
                    status,
                    bytesDownloaded,
                    totalBytesToDownload,
                    errorCode,
                    packageName
                )
                listenerRegistry.logger.log("ListenerRegistryBroadcastReceiver.onReceive: %s", installState)

                synchronized(listenerRegistry) {
                    // Listeners are copied into a HashSet and called on the copy, so one that
                    // registers or unregisters during onStateUpdate does not break the loop; call
                    // order is unspecified.
                    val callbacks = HashSet(listenerRegistry.listeners)
                    for (updateStateCallback in callbacks) {
                        updateStateCallback.onStateUpdate(installState)
                    }
                }
            }

            9 -> {
                val connectivityMonitor = target as ConnectivityMonitor
                // Any action reaching this kind triggers a refresh.
                connectivityMonitor.refresh()
            }

            else -> {
                // Only TRIGGERS_AVAILABLE is acted on, and only when zzrl.zza() and the triggers
                // flag are both true; a null intent, null action or other action each pick a
                // message for the single warning below.
                val appMeasurementReceiver = target as AppMeasurementReceiver
                var appMeasurementLogger: AppMeasurementLogger
                val errorMessage: String?
                if (null == intent) {
                    appMeasurementLogger = appMeasurementReceiver.logger
                    AppMeasurementReceiver.checkComponent(appMeasurementLogger)
                    errorMessage = "App receiver called with null intent"
                } else {
                    val action = intent.action
                    if (null == action) {
                        appMeasurementLogger = appMeasurementReceiver.logger
                        AppMeasurementReceiver.checkComponent(appMeasurementLogger)
                        errorMessage = "App receiver called with null action"
                    } else if ("com.google.android.gms.measurement.TRIGGERS_AVAILABLE" == action) {
                        if (zzrl.zza() && appMeasurementReceiver.flags.isEnabled(
                                null as String?,
                                AppMeasurementFlags.triggersFlag
                            )
                        ) {
                            val logger = appMeasurementReceiver.logger
                            AppMeasurementReceiver.checkComponent(logger)
                            logger.info.log("App receiver notified triggers are available")
                            val taskQueue = appMeasurementReceiver.taskQueue
                            AppMeasurementReceiver.checkComponent(taskQueue)
                            taskQueue.enqueue(ClockTickTask(12).apply {
                                this.receiver = appMeasurementReceiver
                            })
                        }

                        // Returning here skips the warning whether or not the gate passed.
                        return
                    } else {
                        appMeasurementLogger = appMeasurementReceiver.logger
                        AppMeasurementReceiver.checkComponent(appMeasurementLogger)
                        errorMessage = "App receiver called with unknown action"
                    }
                }

                // Every path that does not return assigns both the logger and the message, so the
                // warning is logged once here.
                appMeasurementLogger.warning.log(errorMessage)
            }
        }
    }

    /**
     * Requires target to be a non-null MessagingRegistration; pairs with kind 4, which unregisters
     * this instance on the first broadcast after registration.
     */
    fun registerConnectivityReceiver() {
        if (Log.isLoggable("FirebaseMessaging", 3) ||
            (Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseMessaging", 3))
        ) {
            Log.d("FirebaseMessaging", "Connectivity change received registered")
        }

        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        val messagingRegistration = target as MessagingRegistration
        messagingRegistration.messaging.b.registerReceiver(this, intentFilter)
    }
}
