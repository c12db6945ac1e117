/*
 * Shows a preview of the chosen clock above a pager of wallpapers and starts the wallpaper
 * actions. onCreate reads the clock index and mode from the intent, draws the preview, fills the
 * ViewPager from the wallpaper catalog and jumps to the item whose id equals wallpaperId.
 * ensureWallpaperDownloaded makes sure that item's image file is in local storage before it runs a
 * callback, downloading it off the main thread when the file is missing. initListeners copies the
 * inherited dependencies out of the generated component, guarded by injected so this happens once.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.set_wallpaper_activity

import android.graphics.Bitmap
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope

import java.io.File

import ads.AdPlacement
import app.base.BaseActivity
import adunits.AdUnitIds
import clock.ClockDrawer as DigitalClockRenderer
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import app.clock.ClockCatalog as WallpaperData
import app.clock.WallpaperItem
import databinding.ActivitySetWallpaperBinding
import app.injection.ActivityComponentImpl
import app.extensions.hideView as hide
import app.extensions.showView as show
import app.wallpaper.SpacingItemDecoration as HorizontalMarginItemDecoration
import app.prefs.AppPrefs
import app.wallpaper.WallpaperClickListener
import app.wallpaper.WallpaperResultCallback
import strings.toFileName
import app.common.AppUtils
import app.clock.ui.ClockType as ClockMode
import wallpaper.SetWallpaperAdapter
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import alarm.db.InjectorCallback

class SetWallpaperActivity : BaseActivity() {

    lateinit var binding: ActivitySetWallpaperBinding
    /**
     * Set on the first initListeners call, so later calls do not fetch the providers again.
     */
    var injected: Boolean = false

    /**
     * Counts from 1 into the analog or digital clock list (3 reads element 2). The value -1 means
     * no clock was passed, and the preview is then skipped.
     */
    var clockIndex: Int = -1
    var clockMode: ClockMode = ClockMode.Analog
    /**
     * Matched against WallpaperItem.id, both to pick the starting page and to find the image to
     * download.
     */
    var wallpaperId: Int = -1

    lateinit var setWallpaperAdapter: SetWallpaperAdapter
    /**
     * Set in onCreate only when wallpaperId is found in the catalog list; otherwise it stays null.
     */
    var selectedWallpaper: WallpaperItem? = null

    /**
     * Both launchers are property initializers because result launchers must be registered before
     * the activity reaches STARTED. The two differ only in the second argument given to
     * WallpaperResultCallback.
     */
    val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            WallpaperResultCallback(this, 0))
    val secondaryResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            WallpaperResultCallback(this, 1))

    init {
        // Injection runs once a context is attached (InjectorCallback kind 20 calls initListeners).
        addOnContextAvailableListener(InjectorCallback(this, 20))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }


    /** Back: leaves the screen (to MainActivity first when opened from a notification). */
    fun onBackClick() = app.wallpaper.WallpaperRunnable(this, 1).run()

    /**
     * An analog clock shows its static image with the background hidden. A digital clock is drawn
     * into a square bitmap and shown over its background image. On a 1080x2400 screen the bitmap
     * is 1080x1080.
     */
    fun updatePreview() {
        binding.apply {
            if (clockIndex != -1) {
                if (clockMode == ClockMode.Analog) {
                    val clockItem = WallpaperData.analogClocks()[clockIndex - 1]
                    ivClock.setImageResource(clockItem.image)
                    ivClockBg.hide()
                } else if (clockMode == ClockMode.Digital) {
                    val clockItem = WallpaperData.digitalClocks()[clockIndex - 1]
                    try {
                        val displayMetrics = resources.displayMetrics
                        val size = minOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
                        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                        // Clock ids 5 and 9 pass a different last argument to drawTimeOnBitmap
                        // than every other digital clock.
                        when (clockItem.id) {
                            5, 9 ->
                                DigitalClockRenderer.drawTimeOnBitmap(
                                    activityContext(), bitmap, size, 4
                                )

                            else ->
                                DigitalClockRenderer.drawTimeOnBitmap(
                                    activityContext(), bitmap, size, 9
                                )
                        }
                        ivClock.setImageBitmap(bitmap)
                        ivClockBg.show()
                        ivClockBg.setImageResource(clockItem.image)
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivitySetWallpaperBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The theme index saved in preferences picks which theme's background drawable fills the
        // root layout.
        val themeItem = AppUtils.getThemes(activityContext())[AppPrefs.getThemeIndex()]
        binding.clMain.background = ContextCompat.getDrawable(
            activityContext(), themeItem.background
        )
        // Going through the dispatcher means any registered back callbacks handle the tap the same
        // way as the system back button.
        binding.ivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        clockIndex = intent.getIntExtra(WallpaperData.iEffect, -1)
        val modeName = intent.getStringExtra(WallpaperData.mode)
        // The extra must name a ClockMode constant exactly, because valueOf throws on an unknown
        // name. A missing extra falls back to Analog.
        clockMode = ClockMode.valueOf(modeName ?: "Analog")
        wallpaperId = WallpaperData.clockCount
        updatePreview()

        binding.apply {
            setWallpaperAdapter = SetWallpaperAdapter(this@SetWallpaperActivity)
            viewPager.apply {
                // Keeping one neighbour page on each side laid out lets the transformer show the
                // adjacent wallpapers at the edges.
                offscreenPageLimit = 1
                val pageMarginPx = resources.getDimension(R.dimen.pageMarginPx)
                val offsetPx = resources.getDimension(R.dimen.offsetPx)
                // The transformer receives the sum of the two dimensions as its single offset
                // value.
                setPageTransformer(WallpaperPageTransformer(offsetPx + pageMarginPx))
                val itemDecoration = HorizontalMarginItemDecoration(activityContext())
                addItemDecoration(itemDecoration)
            }
            viewPager.adapter = setWallpaperAdapter
            val wallpapers = WallpaperData.wallpapers()
            setWallpaperAdapter.submitList(wallpapers)
            val itemIndex = wallpapers.indexOfFirst { it.id == wallpaperId }
            if (itemIndex != -1) {
                selectedWallpaper = wallpapers[itemIndex]
                // The jump is made without animation. If the id is absent, the pager stays on page
                // 0.
                viewPager.setCurrentItem(itemIndex, false)
            }
            // This callback is registered after the initial jump, so it does not receive that
            // first position change.
            viewPager.registerOnPageChangeCallback(
                WallpaperPageChangeCallback(
                    this@SetWallpaperActivity, wallpapers, this
                )
            )
        }
        // The row and its text share kind 1, so tapping either one triggers the same action.
        binding.ivAction.setOnClickListener(WallpaperClickListener(this, 3))
        binding.llAction.setOnClickListener(WallpaperClickListener(this, 1))
        binding.tvAction.setOnClickListener(WallpaperClickListener(this, 1))
    }

    /**
     * onReady runs at once when the file already exists. Otherwise it runs on the main thread
     * after the download and save succeed. If the id is not in the list, or either step returns
     * null, it never runs. The coroutine is tied to lifecycleScope and is cancelled with the
     * activity.
     */
    fun ensureWallpaperDownloaded(onReady: () -> Unit) {
        val itemIndex =
            setWallpaperAdapter.currentList.indexOfFirst { it.id == wallpaperId }
        if (itemIndex != -1) {
            val model = setWallpaperAdapter.currentList.getOrNull(itemIndex)
            if (model != null) {
                // The name is derived from the URL, so the same URL always resolves to the same
                // file in storage().directory.
                val fileName =
                    model.imageUrl.toFileName()
                if (!File(storage().directory, fileName).exists()) {
                    lifecycleScope.launch {
                        // The network and disk work runs on the IO dispatcher, and the result is
                        // handed back to the main thread before onReady.
                        val saved = withContext(Dispatchers.IO) {
                            downloadHelper.downloadBitmap(model.imageUrl)
                                ?.let { downloadHelper.saveBitmap(fileName, it) }
                        }
                        if (saved != null) onReady()
                    }
                } else {
                    onReady()
                }
            }
        }
    }

    override fun initViews() {
        // showInterstitial receives onBackClick as its trailing lambda; when that lambda runs is
        // up to showInterstitial.
        ads().showInterstitial(
            activityContext(),
            AdPlacement.interWallpaper,
            AdUnitIds.interWallpaper
        ) { onBackClick() }
    }

    override fun initListeners() {
        if (!injected) {
            injected = true
            // The cast throws if generatedComponent returns any other component type. Every field
            // below is taken from a singleton provider, except context, which is the component's
            // activity.
            val component = generatedComponent() as ActivityComponentImpl
            val singleton = component.singletonComponent
            consentManager = singleton.consentManagerProvider.get()
            downloadHelper = singleton.downloadHelperProvider.get()
            context = component.activity
            adsController = singleton.adsControllerProvider.get()
            internetController = singleton.internetControllerProvider.get()
            interstitialController = singleton.interstitialControllerProvider.get()
            nativeAdController = singleton.nativeAdControllerProvider.get()
            productsPurchaseHelper = singleton.productsPurchaseHelperProvider.get()
            bannerController = singleton.bannerControllerProvider.get()
            liveChecks = singleton.liveChecksProvider.get()
        }
    }
}
