/*
 * Wraps one stored object and exposes it through many listener interfaces: InputStream byte
 * reading and skipping, Play services, billing and purchase callbacks, menu, drawer, insets and
 * address listeners, permission results, event logging, and measurement session handling. The
 * session methods share state held in the SessionManager's prefs. updateSession and
 * checkForegroundSession set pendingSession when the session has expired, and startSession writes
 * the new id and clears that flag. The consent map held under branchId 19 is filled through put
 * and setSource, written out by toString and read back by parse in the same one-character-per-type
 * format.
 */
package inputcontent

import accessibility.ViewCommand
import activityresult.ResultCallback
import ads.AdUnits
import adsettings.AdSettings
import android.app.ActivityManager
import android.content.ClipDescription
import android.location.Address
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.M_2
import androidx.fragment.app.P_2
import androidx.fragment.app.U_2
import androidx.fragment.app.c0_2
import billing.BillingCallback
import app.billing2.BillingManager
import cache.CacheLoader
import callbacks.SendCallback
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.bumptech.glide.load.data.g_2
import com.google.android.gms.common.api.internal.u_2
import com.google.android.gms.common.internal.I_2
import com.google.android.gms.internal.base.zac
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.MainActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.widgets.ClockWeatherWidgetConfigureActivity
import app.common.DispatchRunnable as ActionRunnable
import common.SelectionListener
import composed.ComposedFactory
import config.MapConfig
import factories.InstanceFactory
import factories.ModuleFactory
import geocoding.AddressListener
import gmsclient.ServiceClient
import gmsclient.ServiceProxy
import holders.MultiHolder
import imageheader.ByteReader
import imageheader.EndOfStreamException
import layout.InsetsHolder
import listing.ListEntry
import logtasks.LogEventTask
import measurement.ConsentSource
import measurement.ConsentType
import measurement.EventHost
import measurement.EventLogger
import measurement.MeasurementComponent
import measurement.MeasurementContext
import measurement.SessionManager
import menu.MenuCallback
import menu.MenuModel
import menu.SubMenuModel
import menupresenter.ActionMenuHelper
import menupresenter.PresenterListener
import modules.AppModule
import providers.LazyProvider
import results.EntryResult
import serializers.EventSerializer
import sessions.SessionEvent
import singletons.Providers
import storage.EntryStore
import storage.KeyHolder
import tasks.CompleteListener
import tasks.TaskCompletion
import tasks.TaskHandle
import transport.EventEncoding
import transport.EventPriority
import transport.TransportEvent
import transport.TransportSource
import transportruntime.TransportRegistry
import uitasks.ActivityTask
import uitasks.UiTask
import viewinsets.InsetsListener
import viewinsets.InsetsSnapshot
import worldclock.WorldClockScreen
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.concurrent.CountDownLatch

/**
 * One object serves many callback roles. Each constructor stores a different kind of object in
 * target, and branchId records which constructor was used. Calling a method whose cast does not
 * match the stored object throws ClassCastException.
 */
class SessionCoordinator(@JvmField val target: Any, @JvmField val branchId: Int) : ResultCallback, ByteReader, InsetsListener, g_2, CompleteListener, u_2, ViewCommand, MenuCallback, PresenterListener, AddressListener, EventLogger, BillingCallback, SelectionListener, BillingClientStateListener {

    /**
     * Starts with an empty consent map, and branchId 19 is the value toString checks before
     * serializing it.
     */
    constructor() : this(EnumMap<ConsentType, ConsentSource>(ConsentType::class.java), 19)

    /**
     * Copies config.values into a new HashMap before wrapping it read-only, so later changes to
     * the config's map are not seen through target.
     */
    constructor(config: MapConfig) : this(Collections.unmodifiableMap(HashMap(config.values)), 6)

    /**
     * Builds a chain of cached providers, each layer wrapping earlier ones, and stores only the
     * outermost provider as target.
     */
    constructor(module: AppModule) : this(kotlin.run {
        val instanceFactory = InstanceFactory(module)
        val first = Providers.cached(ModuleFactory(instanceFactory, 1))
        val composed = Providers.cached(ComposedFactory(20, instanceFactory, first))
        val second = Providers.cached(ModuleFactory(instanceFactory, 0))
        val combined = Providers.cached(MultiHolder(composed, second, instanceFactory, 23))
        Providers.cached(M_2(combined, 5))
    }, 10)

    /**
     * Chooses ContentInfoApi25 on API level 25 and above and MultiHolder otherwise; both receive
     * the same three arguments, and linkUri may be null.
     */
    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri?) : this(
        if (Build.VERSION.SDK_INT >= 25) ContentInfoApi25(contentUri, description, linkUri) else MultiHolder(contentUri, description, linkUri, 14),
        0
    )

    /**
     * Copies the caller's entries into a fresh EnumMap, so later put or setSource calls never
     * change the map that was passed in.
     */
    constructor(map: EnumMap<ConsentType, ConsentSource>) : this(EnumMap<ConsentType, ConsentSource>(ConsentType::class.java).apply { putAll(map) }, 19)

    constructor(component: MeasurementComponent) : this(component.also { I_2.i(it) }, 20)

    @Throws(IOException::class)
    override fun readUInt16(): Int {
        // Reads two bytes big-endian: Kotlin evaluates the left operand first, so bytes 0x12 then
        // 0x34 give 0x1234 = 4660. An end of stream on either read throws from readUInt8.
        return (readUInt8().toInt() shl 8) or readUInt8().toInt()
    }

    override fun accept(client: Any?, completion: Any?) {
        val gmsClient = client as ServiceClient
        val completionSource = completion as TaskCompletion
        val service = gmsClient.getService() as ServiceProxy
        // Writes target into a parcel obtained from the service and sends it with zad(1, ...); the
        // task is completed with a null result only after that, so if any call throws, setResult
        // is not reached.
        val parcel = service.zaa()
        zac.zac(parcel, target as com.google.android.gms.common.internal.u_2)
        service.zad(1, parcel)
        completionSource.setResult(null)
    }

    override fun logEvent(origin: String?, name: String?, params: Bundle?) {
        // TextUtils.isEmpty treats null as empty. Such an origin is never posted: when
        // measurementContext exists, the event name is logged as an error, and when it is null,
        // the event is dropped with no log.
        val empty = TextUtils.isEmpty(origin)
        val host = target as EventHost
        if (empty) {
            val context = host.measurementContext
            if (context != null) {
                val logger = context.logger
                MeasurementContext.checkInitialized(logger)
                logger.error.log("AppId not known when logging event", name)
                return
            }
        } else {
            // A non-empty origin defers the work to the host's scheduler, handing this coordinator
            // to the task along with the event data.
            host.scheduler().post(LogEventTask(this, origin, name, params))
        }
    }

    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        // Closing a submenu closes the whole menu tree from its parent's root, with false passed
        // to close, before the callback hears about it.
        if (menu is SubMenuModel) {
            menu.parentMenu.rootMenu().close(false)
        }
        val callback = (target as ActionMenuHelper).callback
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing)
        }
    }

    override fun refresh() {
    }

    override fun perform(view: View): Boolean {
        val drawerLayout = target as DrawerLayout
        // Closes only a drawer that is open and not locked open (DrawerLayout lock mode 2 is
        // LOCK_MODE_LOCKED_OPEN). It returns true when it closed the drawer and false otherwise.
        if (drawerLayout.isDrawerOpen(view) && drawerLayout.getDrawerLockMode(view) != 2) {
            drawerLayout.closeDrawer(view, true)
            return true
        }
        return false
    }

    override fun onApplyInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        // Copies the left, top and right insets into the holder, but not the bottom inset.
        // applyInsets runs after all three fields are set, and the snapshot is returned as
        // received.
        val left = insets.leftInset()
        val holder = target as InsetsHolder
        holder.left = left
        holder.top = insets.topInset()
        holder.right = insets.rightInset()
        holder.applyInsets()
        return insets
    }

    override fun g(): Any {
        val buffer = target as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    @Throws(IOException::class)
    override fun readUInt8(): Short {
        // InputStream.read returns 0 to 255, or -1 at the end; -1 becomes EndOfStreamException, so
        // callers never receive it as a value.
        val read = (target as InputStream).read()
        if (read == -1) {
            throw EndOfStreamException()
        }
        return read.toShort()
    }

    @Throws(IOException::class)
    override fun readBytes(length: Int, buffer: ByteArray): Int {
        var total = 0
        var read = 0
        // Loops because a single read may return fewer bytes than asked. Example: length 10, with
        // the stream giving 6 bytes and then -1, returns 6.
        while (total < length) {
            read = (target as InputStream).read(buffer, total, length - total)
            if (read == -1) {
                break
            }
            total += read
        }
        // Throws only when nothing was read and the end was reached; a length of 0 skips the loop
        // and returns 0 without throwing.
        if (total == 0 && read == -1) {
            throw EndOfStreamException()
        }
        return total
    }

    override fun onPurchaseSuccess() {
        (target as MainActivity).getActivityContext().runOnUiThread(UiTask(0))
    }

    override fun onPurchaseFailure() {
        val mainActivity = target as MainActivity
        // Unlike the success path, the failure task receives the activity itself.
        mainActivity.getActivityContext().runOnUiThread(ActivityTask(mainActivity, 9))
    }

    @Throws(IOException::class)
    fun loadEntry(): EntryResult? {
        val loader = target as CacheLoader
        val store = loader.store as EntryStore
        // Locks the store so that prepare(true) and the lookup happen together with respect to any
        // other code that synchronizes on the same store.
        val entry = synchronized(store) {
            loader.prepare(true)
            store.find((loader.keyHolder as KeyHolder).key)
        }
        // A missing entry gives null instead of an EntryResult.
        return if (entry != null) EntryResult(entry, 1) else null
    }

    fun logSessionEvent(event: SessionEvent) {
        // Resolves the transport source through the provider on each call. It then sends the event
        // with JSON encoding under the FIREBASE_APPQUALITY_SESSION transport name, at default
        // priority.
        val source = (target as LazyProvider).get() as TransportSource
        val encoding = EventEncoding("json")
        val serializer = EventSerializer(this, 22)
        (source as TransportRegistry).transport("FIREBASE_APPQUALITY_SESSION", encoding, serializer).send(TransportEvent(event, EventPriority.DEFAULT, null), SendCallback(13))
    }

    override fun onAddress(address: Address) {
        val activity = target as ClockWeatherWidgetConfigureActivity
        try {
            // Any exception from reaching the host activity or posting the runnable is swallowed,
            // so the address is silently dropped.
            activity.getHostActivity().runOnUiThread(ActionRunnable(25, activity, address))
        } catch (e: Exception) {
            // ignored
        }
    }

    override fun onActivityResult(result: Any?) {
        // Turns the result map into the parallel arrays that Fragment.onRequestPermissionsResult
        // expects, relying on keys and values iterating in the same order.
        val map = result as Map<*, *>
        @Suppress("UNCHECKED_CAST")
        val permissions = (map.keys as Collection<String>).toTypedArray()
        val values = ArrayList(map.values)
        val grantResults = IntArray(values.size)
        for (i in 0 until values.size) {
            // true becomes 0 (PackageManager.PERMISSION_GRANTED) and false becomes -1
            // (PERMISSION_DENIED); for example, {CAMERA=true, RECORD_AUDIO=false} gives [0, -1]. A
            // non-Boolean value throws.
            grantResults[i] = if (values[i] as Boolean) 0 else -1
        }
        val fragmentManager = target as U_2
        // Takes the oldest pending request with pollFirst; an empty queue gives null, and only a
        // warning is logged.
        val request = fragmentManager.D.pollFirst() as P_2?
        if (request == null) {
            Log.w("FragmentManager", "No permissions were requested for $this")
        } else {
            val store: c0_2 = fragmentManager.c
            val who = request.m
            // The request's m key is looked up through c, and a key with no match is logged rather
            // than delivered.
            if (store.c(who) == null) {
                Log.w("FragmentManager", "Permission request result delivered for unknown Fragment $who")
            } else {
                (store.c(who) as Fragment).onRequestPermissionsResult(request.requestCode, permissions, grantResults)
            }
        }
    }

    /**
     * Only clears the flag; no reconnect is attempted here.
     */
    override fun onBillingServiceDisconnected() {
        (target as BillingManager).isServiceConnected = false
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Response code 0 is BillingClient.BillingResponseCode.OK. Any other code leaves
        // isServiceConnected as it was and does not call onBillingReady.
        if (billingResult.responseCode == 0) {
            val billingManager = target as BillingManager
            billingManager.isServiceConnected = true
            // The flag is set before onBillingReady, so code run from it sees the service as
            // connected.
            billingManager.onBillingReady()
        }
    }

    /**
     * Counts the latch down once per completed task, whatever its outcome, so a waiting thread is
     * released after as many completions as the latch's count.
     */
    override fun onComplete(task: TaskHandle) {
        (target as CountDownLatch).countDown()
    }

    fun checkForegroundSession() {
        val manager = target as SessionManager
        manager.checkOnWorkerThread()
        val prefs = manager.prefs()
        // An expired session is always marked pending, but a new one starts here only when the
        // process importance is 100 (RunningAppProcessInfo.IMPORTANCE_FOREGROUND). Otherwise
        // pendingSession stays true, and a later updateSession starts the session.
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            manager.prefs().pendingSession.set(true)
            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            if (runningAppProcessInfo.importance == 100) {
                manager.logger().verbose.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    override fun onOpenSubMenu(subMenu: MenuModel): Boolean {
        val helper = target as ActionMenuHelper
        val menu = helper.menu
        // The helper's own root menu returns false, so no submenu id is recorded and the callback
        // is not asked.
        if (subMenu === menu) {
            return false
        }
        // Records the opened submenu's item id before forwarding, and reports false when there is
        // no callback.
        helper.openSubMenuId = (subMenu as SubMenuModel).item.itemId
        val callback = helper.callback
        return if (callback != null) callback.onOpenSubMenu(subMenu) else false
    }

    fun updateSession(time: Long, flag: Boolean) {
        val manager = target as SessionManager
        manager.checkOnWorkerThread()
        manager.ensureInitialized()
        // Expiry is checked before lastActivityTime is overwritten with time; an expired session
        // also resets the lifecycle tracker.
        if (manager.prefs().isSessionExpired(time)) {
            manager.prefs().pendingSession.set(true)
            (manager.owner as MeasurementContext).lifecycleTracker().reset()
        }
        manager.prefs().lastActivityTime.set(time)
        // pendingSession may be true from this call or from an earlier check that started nothing.
        // In either case startSession runs, and it clears the flag unless measurement is disabled.
        if (manager.prefs().pendingSession.get()) {
            startSession(time)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun setSource(type: ConsentType, value: Int) {
        // Maps only the codes listed here: -20 and 0 both give API, and any other value, including
        // positive values other than 30, gives UNSET.
        val source = when (value) {
            -30 -> ConsentSource.TCF
            -20 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            0 -> ConsentSource.API
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
        (target as EnumMap<ConsentType, ConsentSource>)[type] = source
    }

    @Throws(IOException::class)
    override fun skip(total: Long): Long {
        // A negative count skips nothing and returns 0.
        if (total < 0L) {
            return 0L
        }
        var remaining = total
        while (remaining > 0L) {
            val stream = target as InputStream
            // InputStream.skip may return 0 before the end, so a zero result falls back to reading
            // one byte to tell a stall from end of stream. Example: total 100, with skip giving
            // 40, then 0, then a byte read, then 59, returns 100.
            val skipped = stream.skip(remaining)
            if (skipped > 0L) {
                remaining -= skipped
                continue
            }
            if (stream.read() == -1) {
                break
            }
            remaining -= 1L
        }
        // Returns the count actually skipped, which is less than total only when the end of the
        // stream is reached.
        return total - remaining
    }

    @Suppress("UNCHECKED_CAST")
    fun put(type: ConsentType, source: ConsentSource) {
        (target as EnumMap<ConsentType, ConsentSource>)[type] = source
    }

    override fun toString(): String {
        // Only branchId 19 gets a custom form. The codes follow ConsentType declaration order, and
        // a type absent from the map is written with UNSET's code; other branches use
        // Object.toString.
        return when (branchId) {
            19 -> {
                val builder = StringBuilder("1")
                for (type in ConsentType.values()) {
                    val source = (target as EnumMap<*, *>)[type] as ConsentSource? ?: ConsentSource.UNSET
                    builder.append(source.code)
                }
                builder.toString()
            }
            else -> super.toString()
        }
    }

    fun isDebugWithoutAppId(): Boolean {
        val context = target as MeasurementContext
        if (TextUtils.isEmpty(context.appId)) {
            val logger = context.logger
            MeasurementContext.checkInitialized(logger)
            // Returns true only when appId is empty and the logger accepts level 3; a non-empty
            // appId gives false without consulting the logger.
            if (logger.isLoggable(3)) {
                return true
            }
        }
        return false
    }

    fun startSession(time: Long) {
        val manager = target as SessionManager
        manager.checkOnWorkerThread()
        val context = manager.owner as MeasurementContext
        // A disabled context returns before any prefs change, so pendingSession stays set.
        if (!context.isEnabled()) {
            return
        }
        manager.prefs().lastActivityTime.set(time)
        // elapsedRealtime appears only in the log message and plays no part in the id.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val logger = manager.logger()
        logger.verbose.log("Session started, time", elapsedRealtime)
        // The session id is the start time in whole seconds; for example, time 12,345 ms gives 12.
        val sessionId = time / 1000L
        // The id is written as the _sid user property and to prefs, and pendingSession is cleared,
        // all before the _s event is logged with the same id.
        manager.events().setUserProperty(time, sessionId, "auto", "_sid")
        manager.prefs().sessionId.set(sessionId)
        manager.prefs().pendingSession.set(false)
        val bundle = Bundle()
        bundle.putLong("_sid", sessionId)
        manager.events().logEvent("auto", "_s", bundle, time)
        // An _ssr event carrying the stored reason under _ffr is logged only when sessionReason is
        // non-empty.
        val reason = manager.prefs().sessionReason.get()
        if (!TextUtils.isEmpty(reason)) {
            val reasonBundle = Bundle()
            reasonBundle.putString("_ffr", reason)
            manager.events().logEvent("auto", "_ssr", reasonBundle, time)
        }
    }

    override fun onSelected(item: ListEntry) {
        val screen = target as WorldClockScreen
        // Shows an interstitial with the default settings and the wall clock unit, passing a
        // runnable that carries the screen and the selected item.
        screen.adsManager().showInterstitial(screen.getScreenActivity(), AdSettings.defaultSettings, AdUnits.interWallClock, ActionRunnable(22, screen, item))
    }

    companion object {
        // The first character is a marker, followed by one source code per consent type.
        @JvmStatic
        fun parse(s: String): SessionCoordinator {
            val map = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            // The string must hold at least one character per ConsentType after the marker, and
            // the marker must be '1'. A shorter string or another first character yields an empty
            // map, and extra trailing characters are ignored.
            if (s.length > ConsentType.values().size && s[0] == '1') {
                var i = 1
                for (type in ConsentType.values()) {
                    val charAt = s[i]
                    i++
                    var source = ConsentSource.UNSET
                    // A character that matches no ConsentSource code becomes UNSET, so parsing the
                    // output of toString and calling toString again gives the same string.
                    for (candidate in ConsentSource.values()) {
                        if (candidate.code == charAt) {
                            source = candidate
                            break
                        }
                    }
                    map[type] = source
                }
                return SessionCoordinator(map)
            }
            // Uses the no-arg constructor, so a failed parse still returns a coordinator with
            // branchId 19 and an empty map.
            return SessionCoordinator()
        }
    }
}
