/*
 * Draws a live wallpaper: a background image, an optional theme layer and a clock, redrawn about
 * once a second on the main thread while visible. onCreate resolves the background item and the
 * theme from ClockCatalog. The surface and visibility callbacks start and stop a self-reposting
 * ClockTickTask, which calls drawFrame. drawFrame locks the surface canvas, decodes the background
 * from its source, paints the layers and always posts the canvas back.
 */
package prisanex

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.util.Log
import android.view.MotionEvent
import android.view.SurfaceHolder
import app.clock.ClockCatalog
import app.clock.ClockSource as Source
import app.clock.WallpaperItem
import drawing.CanvasPainter
import strings.StringUtils
import widget.ClockTheme
import appcontext.DownloadHelper
import clock.WallpaperEngineBase
import java.util.Calendar

class AnalogClockEngine(private val service: WallpaperService) : WallpaperEngineBase(service),
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Serves the background for FromApi items, by normalized path.
     */
    private val imageCache = DownloadHelper(service.applicationContext)

    // Redraws the clock and schedules the next frame while the wallpaper is visible.
    inner class ClockTickTask : Runnable {

        override fun run() {
            drawFrame()
            if (visible) {
                handler.postDelayed(this, 1000)
            }
        }
    }


    private lateinit var destRect: Rect
    private lateinit var paint: Paint

    /**
     * Bound to the main looper, so every tick and drawFrame runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val drawTask = ClockTickTask()



    /**
     * Starts true, so onSurfaceCreated schedules ticks even before the first visibility callback.
     */
    private var visible = true

    var cachedBitmap: Bitmap? = null
    /**
     * -1 matches no Calendar.MINUTE value (0 to 59), so the next drawFrame sees a changed minute.
     */
    private var lastMinute = -1
    var overlay: ClockTheme? = null
    var selectedItem : WallpaperItem?  =null

    override fun onCreate(surfaceHolder: SurfaceHolder) {
        super.onCreate(surfaceHolder)
        val context = service
        val dm = context.resources.displayMetrics
        destRect = Rect(0, 0, dm.widthPixels, dm.heightPixels)
        paint = Paint().apply { isFilterBitmap = true }


        // The background item is the one whose id equals ClockCatalog.clockCount. If none matches,
        // selectedItem stays null and drawFrame paints no background.
        ClockCatalog.allModels().indexOfFirst {
            it.id == ClockCatalog.clockCount
        }.let {
            if (it != -1) {
                selectedItem = ClockCatalog.allModels()[it]
            }
        }


        // The theme is the one in clockModels whose id equals ClockCatalog.selectedIndex. If none
        // matches, it stays null and is skipped when drawing.
        ClockCatalog.clockModels.indexOfFirst {
            it.id == ClockCatalog.selectedIndex
        }.let {
            if (it != -1) {
                overlay = ClockCatalog.clockModels[it]
            }
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(drawTask)
        cachedBitmap?.recycle()
        cachedBitmap = null

    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        lastMinute = -1
    }

    override fun onSurfaceCreated(holder: SurfaceHolder) {
        super.onSurfaceCreated(holder)
        lastMinute = -1
        // Clearing first keeps a repeated surface creation from running two tick chains at once.
        handler.removeCallbacks(drawTask)
        if (visible) {
            handler.postDelayed(drawTask, 1000)
        }
        drawFrame()
    }

    override fun onSurfaceDestroyed(holder: SurfaceHolder) {
        super.onSurfaceDestroyed(holder)
        // Set before removing callbacks, so a tick already running does not repost itself.
        visible = false
        handler.removeCallbacks(drawTask)
    }

    override fun onTouchEvent(event: MotionEvent) {
        super.onTouchEvent(event)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        this.visible = visible
        if (visible) {
            // Draws at once, in place of any pending tick; ClockTickTask then reposts itself every
            // 1000 ms until visibility turns false.
            handler.removeCallbacks(drawTask)
            handler.post(drawTask)
        } else {
            handler.removeCallbacks(drawTask)
        }
    }

    fun drawFrame() {
        val calendar = Calendar.getInstance()
        Log.d("cvv", "draw: Called can enter :${calendar.get(Calendar.MINUTE) != lastMinute}")
        if (calendar.get(Calendar.MINUTE) != lastMinute) {
            lastMinute = calendar.get(Calendar.MINUTE)
        }

        val holder = surfaceHolder
        // lockHardwareCanvas needs API 26 (O). If the lock yields null, the frame is skipped with
        // nothing to unlock.
        val canvas = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) holder.lockHardwareCanvas()
        else holder.lockCanvas()) ?: return

        // Side of a square bitmap that fits the canvas; for example, 1080x2340 gives 1080.
        val mS = minOf(canvas.width, canvas.height)

        cachedBitmap = Bitmap.createBitmap(mS, mS, Bitmap.Config.ARGB_8888)
        lastMinute = calendar.get(Calendar.MINUTE)

        try {
            // A null source, or no selected item, yields no bitmap, and only the clock is drawn.
            val  bitMap = when (selectedItem?.source) {
                null -> {
                    null
                }

                Source.FromApi ->
                {

                    // A missing path becomes an empty string before it reaches loadBitmap.
                    val path = selectedItem?.path?.let { StringUtils.normalizePath(it) } ?: ""
                    imageCache.loadBitmap(path)

                }

                // When resId is null, -1 is passed to decodeResource.
                Source.FromApp -> BitmapFactory.decodeResource(service.resources, selectedItem?.resId ?: -1)
            }


            cachedBitmap = bitMap

            // The theme layer is drawn only over a loaded background. drawClock below runs either
            // way.
            if (cachedBitmap != null) {
                canvas.drawBitmap(cachedBitmap!!, null, destRect, paint)
                overlay?.let {
                    CanvasPainter.drawTheme(service.applicationContext, canvas, it) }
            }

            CanvasPainter.drawClock(canvas)
        } catch (eg: Exception) {
            Log.d("cvv", "Exception in draw:${eg.message} ")

        } finally {
            // Runs even after an exception, so the surface is never left locked.
            holder.unlockCanvasAndPost(canvas)
        }
    }

}
