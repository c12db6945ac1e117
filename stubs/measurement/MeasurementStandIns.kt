// Stand-ins for GMS measurement internals (consent types and sources, the event host, the
// measurement context with its logger, and the session manager with its preferences) that
// inputcontent/SessionCoordinator's measurement roles use; no job of the app reaches them.
package measurement

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

enum class ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

enum class ConsentSource(@JvmField val code: Char) {
    UNSET('0'), REMOTE_DEFAULT('1'), REMOTE_DELEGATION('2'), MANIFEST('3'), INITIALIZATION('4'), API('5'), CHILD_ACCOUNT('6'), TCF('7')
}

/** A measurement log with levels. */
class MeasurementLogger(private val tag: String = "FA") {
    class Channel(private val tag: String, private val level: Int) {
        fun log(message: String, arg: Any? = null) {
            Log.println(level, tag, "$message: $arg")
        }
    }

    @JvmField val error = Channel(tag, Log.ERROR)
    @JvmField val verbose = Channel(tag, Log.VERBOSE)

    fun isLoggable(level: Int): Boolean = Log.isLoggable(tag, level)
}

class LifecycleTracker {
    @JvmField var lastReset = 0L

    fun reset() {
        lastReset = System.currentTimeMillis()
    }
}

open class MeasurementContext(@JvmField val appId: String?, private val enabled: Boolean = true) {
    @JvmField val logger: MeasurementLogger = MeasurementLogger()
    private val tracker = LifecycleTracker()

    fun isEnabled(): Boolean = enabled

    fun lifecycleTracker(): LifecycleTracker = tracker

    companion object {
        @JvmStatic
        fun checkInitialized(logger: MeasurementLogger?) {
            if (logger == null) throw IllegalStateException("Component not created")
        }
    }
}

class MeasurementComponent(@JvmField val context: MeasurementContext)

interface EventLogger {
    fun logEvent(origin: String?, name: String?, params: Bundle?)
}

/** The worker events are scheduled on. */
class EventScheduler {
    /**
     * This stub runs scheduled tasks on the main thread, whereas GMS measurement runs them on its
     * own worker thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun post(task: Runnable) {
        handler.post(task)
    }
}

open class EventHost(@JvmField val measurementContext: MeasurementContext?) {
    private val scheduler = EventScheduler()

    fun scheduler(): EventScheduler = scheduler
}

/** Session preferences. */
class SessionPrefs(private val timeoutMillis: Long = 30 * 60 * 1000L) {
    @JvmField val pendingSession = AtomicBoolean(false)
    @JvmField val lastActivityTime = AtomicLong(0L)
    @JvmField val sessionId = AtomicLong(0L)
    @JvmField val sessionReason = AtomicReference<String?>(null)

    fun isSessionExpired(now: Long): Boolean = now - lastActivityTime.get() > timeoutMillis
}

/** Where session events and user properties go. */
class SessionEvents {
    fun setUserProperty(time: Long, value: Any?, origin: String, name: String) {
        Log.v("FA", "user property $origin/$name=$value at $time")
    }

    fun logEvent(origin: String, name: String, params: Bundle, time: Long) {
        Log.v("FA", "event $origin/$name $params at $time")
    }
}

class SessionManager(@JvmField val owner: Any) {
    private val prefs = SessionPrefs()
    private val events = SessionEvents()
    private val logger = MeasurementLogger()
    private var initialized = false

    /**
     * Empty here, so nothing is checked, unlike the measurement library, which rejects calls made
     * off its worker thread.
     */
    fun checkOnWorkerThread() {}

    fun ensureInitialized() {
        initialized = true
    }

    fun prefs(): SessionPrefs = prefs

    fun logger(): MeasurementLogger = logger

    fun events(): SessionEvents = events
}
