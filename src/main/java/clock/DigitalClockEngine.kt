/*
 * Runs a live wallpaper engine that draws a chosen picture across the whole screen with a digital
 * clock over it, redrawn about once a second. Each constructor fixes `variant` from the service
 * type, and every lifecycle method branches on it, running the same steps apart from which service
 * class `service` is cast to. `onCreate` must run first, because it fills the lateinit surface
 * holder, calendar, destination rect and paint and picks the picture and clock models.
 * `onSurfaceCreated` and `onVisibilityChanged` start a chain where `tick` calls `drawFrame` and
 * reposts itself on the main-thread handler while `visible` is true. `onSurfaceDestroyed`, hiding
 * and `onDestroy` remove pending ticks.
 */
package clock

import app.clock.ClockCatalog
import app.clock.ClockSource
import app.clock.DigitalClockModel
import app.clock.WallpaperItem
import app.common.AppUtils as AppFlags
import ads.AdPlacement
import errors.InvalidModeException
import tasks.ClockTickTask
import strings.StringUtils
import appcontext.DownloadHelper

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import android.view.WindowManager

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.digital_fragment.components.DigitalClockService
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.digital_fragment.components.DigitalClockServiceTwo

import java.util.Calendar

/**
 * Acts as the wallpaper engine and as a listener for changes in the preferences file returned by
 * `AdPlacement.sharedPreferences`.
 */
class DigitalClockEngine : WallpaperEngineBase, SharedPreferences.OnSharedPreferenceChangeListener {
    private lateinit var surfaceHolder: SurfaceHolder
    private var clockBitmap: Bitmap? = null
    /**
     * Spans (0, 0, screenWidth, screenHeight) from `onCreate`, so `drawFrame` scales the picture
     * to fill the display size.
     */
    private lateinit var dest: Rect
    private lateinit var paint: Paint
    private lateinit var canvas: Canvas
    private lateinit var calendar: Calendar
    private lateinit var size: Point
    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * Set in `onCreate` only when a catalog model matches; while it is null, `drawFrame` gets mode
     * -1.
     */
    private var wallpaperItem: WallpaperItem? = null
    /**
     * Bound to the main looper, so every tick and the `drawFrame` call inside it run on the main
     * thread.
     */
    private val handler: Handler
    /**
     * Starts true, so the first `onSurfaceCreated` schedules a tick before any visibility callback
     * arrives.
     */
    private var visible: Boolean = false
    private val imageCache: DownloadHelper
    private val tickTask: Runnable
    /**
     * -1 matches no `Calendar.MINUTE` value (0–59), so after a reset the next frame always records
     * the current minute.
     */
    private var lastMinute = -1

    /**
     * Binds the engine to `DigitalClockService`; variant 0 sends every later lifecycle call down
     * the first branch, where `service` is cast to that class.
     */
    constructor(service: DigitalClockService) : super(service) {
        variant = 0
        this.service = service
        tickTask = ClockTickTask(this, 7)
        handler = Handler(Looper.getMainLooper())
        lastMinute = -1
        visible = true
        val context = service.getApplicationContext()
        imageCache = DownloadHelper(context)
    }

    /**
     * Binds the engine to `DigitalClockServiceTwo`; variant 1 takes the `else` branches, which
     * cast `service` to that class.
     */
    constructor(service: DigitalClockServiceTwo) : super(service) {
        variant = 1
        this.service = service
        tickTask = ClockTickTask(this, 8)
        handler = Handler(Looper.getMainLooper())
        lastMinute = -1
        visible = true
        val context = service.getApplicationContext()
        imageCache = DownloadHelper(context)
    }

    // Draws the wallpaper image and the clock onto the surface; on failure the locked canvas is
    // still posted, so the next frame can lock the surface again.
    fun drawFrame() {
        when (variant) {
            0 -> {
                var canvas: Canvas? = null
                try {
                    // API 26 and later lock a hardware-accelerated canvas, older versions a
                    // software one; a null lock returns at once with nothing to post.
                    if (Build.VERSION.SDK_INT >= 26) {
                        canvas = surfaceHolder.lockHardwareCanvas()
                        if (canvas == null) {
                            return
                        }
                    } else {
                        canvas = surfaceHolder.lockCanvas()
                        if (canvas == null) {
                            return
                        }
                    }
                    // Kept in the field so the draw calls below and the final post use the locked
                    // canvas.
                    this.canvas = canvas
                    val dimension = Math.min(this.canvas.getWidth(), this.canvas.getHeight())
                    if (this.clockBitmap == null) {
                        this.clockBitmap = Bitmap.createBitmap(dimension, dimension, Bitmap.Config.ARGB_8888)
                    }
                    // Refreshes the shared calendar to the current time for each frame.
                    calendar.timeInMillis = System.currentTimeMillis()
                    if (calendar.get(Calendar.MINUTE) != lastMinute) {
                        lastMinute = calendar.get(Calendar.MINUTE)
                    }
                    val t = AppFlags.locationGranted
                    val item = wallpaperItem
                    val source = item?.source
                    // A null source gives mode -1, PATH gives 1 and RESOURCE gives 2. Any other
                    // source throws InvalidModeException, which the catch below handles by
                    // posting the canvas as it stands.
                    val mode = if (source == null) -1 else when (source) {
                        ClockSource.FromApi -> 1
                        ClockSource.FromApp -> 2
                        else -> throw InvalidModeException(0)
                    }
                    // The cast matches the service passed to the variant-0 constructor; it
                    // supplies the resources for decoding and the display metrics.
                    val context = service as DigitalClockService
                    this.clockBitmap = when (mode) {
                        -1 -> null
                        1 -> {
                            // A null item or image path passes "" to `loadBitmap`.
                            val path = item?.imagePath?.let { StringUtils.normalize(it) } ?: ""
                            imageCache.loadBitmap(path)
                        }
                        // A null `imageRes` passes -1 as the resource id.
                        2 -> BitmapFactory.decodeResource(context.getResources(), item?.imageRes ?: -1)
                        else -> null
                    }
                    // With mode -1 the bitmap is null, so `!!` throws, and the catch posts the
                    // canvas without the picture or clock; otherwise the picture is filtered and
                    // scaled into `dest`.
                    this.canvas.drawBitmap(this.clockBitmap!!, null, this.dest, this.paint)
                    val displayMetrics = context.getResources().getDisplayMetrics()
                    // Takes the shorter display side; on a 1080×2400 display this is 1080, so the
                    // clock gets iconSize 540.
                    val minimum = minOf(displayMetrics.widthPixels.toDouble(), displayMetrics.heightPixels.toDouble()).toInt()
                    ClockDrawer.drawClockOnCanvas(
                        context = context,
                        canv = this.canvas,
                        iconSize = minimum / 2,
                        drawableId = clockItem?.clockLayout!!
                    )
                    // Posted here when every step succeeds; the catch path posts the canvas as it
                    // stands.
                    surfaceHolder.unlockCanvasAndPost(this.canvas)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Posts only a canvas this frame locked; a failure before the lock leaves
                    // `canvas` null and nothing is posted.
                    if (canvas != null) surfaceHolder.unlockCanvasAndPost(canvas)
                    return
                }
            }
            else -> {
                // Same steps as variant 0, except that `service` is cast to
                // `DigitalClockServiceTwo`.
                var canvas: Canvas? = null
                try {
                    if (Build.VERSION.SDK_INT >= 26) {
                        canvas = surfaceHolder.lockHardwareCanvas()
                        if (canvas == null) {
                            return
                        }
                    } else {
                        canvas = surfaceHolder.lockCanvas()
                        if (canvas == null) {
                            return
                        }
                    }
                    this.canvas = canvas
                    val dimension = Math.min(this.canvas.getWidth(), this.canvas.getHeight())
                    if (this.clockBitmap == null) {
                        this.clockBitmap = Bitmap.createBitmap(dimension, dimension, Bitmap.Config.ARGB_8888)
                    }
                    calendar.timeInMillis = System.currentTimeMillis()
                    if (calendar.get(Calendar.MINUTE) != lastMinute) {
                        lastMinute = calendar.get(Calendar.MINUTE)
                    }
                    val t = AppFlags.locationGranted
                    val item = wallpaperItem
                    val source = item?.source
                    val mode = if (source == null) -1 else when (source) {
                        ClockSource.FromApi -> 1
                        ClockSource.FromApp -> 2
                        else -> throw InvalidModeException(0)
                    }
                    // A service of another class would throw `ClassCastException` here, which the
                    // catch handles like any other failure.
                    val context = service as DigitalClockServiceTwo
                    this.clockBitmap = when (mode) {
                        -1 -> null
                        1 -> {
                            val path = item?.imagePath?.let { StringUtils.normalize(it) } ?: ""
                            imageCache.loadBitmap(path)
                        }
                        2 -> BitmapFactory.decodeResource(context.getResources(), item?.imageRes ?: -1)
                        else -> null
                    }
                    this.canvas.drawBitmap(this.clockBitmap!!, null, this.dest, this.paint)
                    val displayMetrics = context.getResources().getDisplayMetrics()
                    val minimum = minOf(displayMetrics.widthPixels.toDouble(), displayMetrics.heightPixels.toDouble()).toInt()
                    // Draws the clock at half the shorter display side, as in the variant-0
                    // branch.
                    ClockDrawer.drawClockOnCanvas(
                        context = context,
                        canv = this.canvas,
                        iconSize = minimum / 2,
                        drawableId = clockItem?.clockLayout!!
                    )
                    surfaceHolder.unlockCanvasAndPost(this.canvas)
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (canvas != null) surfaceHolder.unlockCanvasAndPost(canvas)
                    return
                }
            }
        }
    }

    /**
     * Set only in `onCreate`, from the digital model whose `modelId` equals
     * `ClockCatalog.selectedIndex`; `drawFrame` needs it non-null to draw the clock.
     */
    var clockItem: DigitalClockModel? = null
        private set

    /** One tick (ClockTickTask): draws a frame and, while visible, schedules the next in a second. */
    fun tick() {
        drawFrame()
        if (visible) {
            // Reposting only while visible lets a hide or a destroyed surface end the chain after
            // the current frame.
            handler.postDelayed(tickTask, 1000)
        }
    }

    // The wallpaper service this engine belongs to.
    private val service: WallpaperService

    // 0 for DigitalClockService, 1 for DigitalClockServiceTwo.
    private val variant: Int

    /**
     * Registers for preference changes, measures the display and picks both models;
     * `surfaceHolder`, `calendar`, `dest` and `paint` must be set here before any `drawFrame`.
     */
    override fun onCreate(surfaceHolder: SurfaceHolder) {
        when (variant) {
            0 -> {
                super.onCreate(surfaceHolder)
                val context = (service as DigitalClockService).applicationContext
                // Paired with the unregister call in `onDestroy`, so the listener does not outlive
                // the engine.
                AdPlacement.sharedPreferences(context)
                    .registerOnSharedPreferenceChangeListener(this)
                Calendar.getInstance().let { calendar = it }
                Point().let { size = it }
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                this.surfaceHolder = surfaceHolder
                val display = windowManager.defaultDisplay
                // `getSize` writes the display width and height into `size`, and those become the
                // bounds of `dest`.
                display.getSize(size)
                screenWidth = size.x
                screenHeight = size.y
                Rect(0, 0, screenWidth, screenHeight).let { dest = it }
                Paint().apply { isFilterBitmap = true }.let { paint = it }

                // Looks up the model whose `id` equals `ClockCatalog.clockCount`; -1 means no
                // match, and `wallpaperItem` keeps its previous value.
                val clockIndex = ClockCatalog.allModels().indexOfFirst { it.id == ClockCatalog.clockCount }
                val t = AppFlags.locationGranted
                if (clockIndex != -1) {
                    wallpaperItem = ClockCatalog.allModels()[clockIndex]
                }
                // A -1 result leaves `clockItem` unchanged, so on a first create it stays null.
                val identifierIndex = ClockCatalog.digitalModels().indexOfFirst { it.modelId == ClockCatalog.selectedIndex }
                val t2 = AppFlags.locationGranted
                if (identifierIndex != -1) {
                    clockItem = ClockCatalog.digitalModels()[identifierIndex]
                }
            }
            else -> {
                super.onCreate(surfaceHolder)
                // Same setup as variant 0, reading the application context from
                // `DigitalClockServiceTwo`.
                val context = (service as DigitalClockServiceTwo).applicationContext
                AdPlacement.sharedPreferences(context)
                    .registerOnSharedPreferenceChangeListener(this)
                Calendar.getInstance().let { calendar = it }
                Point().let { size = it }
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                this.surfaceHolder = surfaceHolder
                val display = windowManager.defaultDisplay
                display.getSize(size)
                screenWidth = size.x
                screenHeight = size.y
                Rect(0, 0, screenWidth, screenHeight).let { dest = it }
                Paint().apply { isFilterBitmap = true }.let { paint = it }

                val clockIndex = ClockCatalog.allModels().indexOfFirst { it.id == ClockCatalog.clockCount }
                val t = AppFlags.locationGranted
                if (clockIndex != -1) {
                    wallpaperItem = ClockCatalog.allModels()[clockIndex]
                }
                val identifierIndex = ClockCatalog.digitalModels().indexOfFirst { it.modelId == ClockCatalog.selectedIndex }
                val t2 = AppFlags.locationGranted
                if (identifierIndex != -1) {
                    clockItem = ClockCatalog.digitalModels()[identifierIndex]
                }
            }
        }
    }

    /**
     * Drops any pending tick so the handler does not run it after the engine is destroyed, and
     * stops listening for preference changes.
     */
    override fun onDestroy() {
        when (variant) {
            0 -> {
                super.onDestroy()
                handler.removeCallbacks(tickTask)
                // Unregisters from the same preferences file that `onCreate` registered with.
                AdPlacement.sharedPreferences(service.applicationContext).unregisterOnSharedPreferenceChangeListener(this)
            }
            else -> {
                super.onDestroy()
                handler.removeCallbacks(tickTask)
                AdPlacement.sharedPreferences(service.applicationContext).unregisterOnSharedPreferenceChangeListener(this)
            }
        }
    }

    /**
     * Any key change resets `lastMinute`; neither the preferences object nor the key is read.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (variant) {
            0 -> {
                lastMinute = -1
            }
            else -> {
                lastMinute = -1
            }
        }
    }

    /**
     * Removes any pending tick before posting a new one a second later, so a recreated surface
     * runs one tick chain.
     */
    override fun onSurfaceCreated(holder: SurfaceHolder) {
        when (variant) {
            0 -> {
                super.onSurfaceCreated(holder)
                lastMinute = -1
                handler.removeCallbacks(tickTask)
                if (visible) {
                    handler.postDelayed(tickTask, 1000)
                }
                // Draws the first frame right away instead of waiting for that tick; `drawFrame`
                // returns Unit.
                return drawFrame()
            }
            else -> {
                super.onSurfaceCreated(holder)
                lastMinute = -1
                handler.removeCallbacks(tickTask)
                if (visible) {
                    handler.postDelayed(tickTask, 1000)
                }
                return drawFrame()
            }
        }
    }

    /**
     * Clears `visible` so a tick already running does not repost, and removes any tick still
     * queued.
     */
    override fun onSurfaceDestroyed(holder: SurfaceHolder) {
        when (variant) {
            0 -> {
                super.onSurfaceDestroyed(holder)
                visible = false
                handler.removeCallbacks(tickTask)
            }
            else -> {
                super.onSurfaceDestroyed(holder)
                visible = false
                handler.removeCallbacks(tickTask)
            }
        }
    }

    override fun onVisibilityChanged(shown: Boolean) {
        when (variant) {
            0 -> {
                super.onVisibilityChanged(shown)
                // `tick` reads this flag to decide whether to schedule the next frame.
                visible = shown
                if (shown) {
                    // Posts a tick at once when shown, in place of any pending one, so one chain
                    // runs. Hiding removes pending ticks so none run while hidden.
                    handler.removeCallbacks(tickTask)
                    handler.post(tickTask)
                } else {
                    handler.removeCallbacks(tickTask)
                }
            }
            else -> {
                super.onVisibilityChanged(shown)
                visible = shown
                if (shown) {
                    handler.removeCallbacks(tickTask)
                    handler.post(tickTask)
                } else {
                    handler.removeCallbacks(tickTask)
                }
            }
        }
    }
}
