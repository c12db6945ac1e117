/*
 * Shows a completion screen for a chosen wallpaper and clock. It inflates the layout, checks that
 * each required child exists, and wraps the children in a ContentBinding whose properties are
 * later cast back to concrete view types. Intent extras pick the clock index and style, and the
 * wallpaper is looked up in ClockCatalog and loaded with Coil according to its source. An analog
 * choice shows a layout image, while a digital choice is drawn into a square bitmap by
 * ClockDrawer. Below the preview, a three-span grid lists all digital models followed by all
 * analog models, and initViews closes the screen, first reopening MainActivity when the
 * notification extra asks for it.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.congrats_activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.clock.ui.ClockType
import app.clock.ui.ThemeAdapter
import app.ads2.AdActivity2
import app.ui.binding.ContentBinding
import app.billing.MultiCallbackHolder
import app.clock.ClockCatalog
import app.clock.ClockSource
import app.clock.WallpaperItem
import clock.ClockDrawer
import coil.load
import app.common.AppUtils
import app.grid.SpanSizeLookup as GridSpanLookup
import app.clicks.ActionClickListener
import lists.toArrayList
import app.prefs.AppPrefs
import app.extensions.hideView as hide
import app.extensions.showView as show
import coil.transform.RoundedCornersTransformation
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.MainActivity

class CongratsActivity : AdActivity2() {

    // --- UI ---
    lateinit var binding: ContentBinding
    /**
     * Created in onCreate before the list is filled; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var wallpaperAdapter: ThemeAdapter
    /**
     * Stays null when no catalog model matches, and then the when below leaves the preview image
     * untouched.
     */
    var selectedWallpaper: WallpaperItem? = null
    /**
     * -1 means no clock extra was passed; any other value is read as 1-based, so 3 selects element
     * 2 of the analog or digital list.
     */
    var selectedIndex: Int = -1
    /**
     * Overwritten from the intent; Analog is also the fallback when the type extra is absent.
     */
    var clockStyle: ClockType = ClockType.Analog

    // --- Lifecycle ---
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent so the root can be passed to setContentView as it is.
        val container = layoutInflater.inflate(2131623968, null, false)

        // Resolves a required child view, failing the same way a generated view binding does
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(container, id)
                ?: throw NullPointerException("Missing required view with ID: " + container.resources.getResourceName(id))

        // The result of this and the other unused lookups is dropped; these calls only make
        // onCreate fail early with the resource name if the layout lacks those views.
        requireChild<LinearLayout>(2131427424)
        val contentView = requireChild<ImageView>(2131427736)
        val labelView = requireChild<ImageView>(2131427793)
        val detailView = requireChild<ImageView>(2131427794)
        val secondaryView = requireChild<ImageView>(2131427803)
        requireChild<LinearLayout>(2131427821)
        requireChild<LinearLayout>(2131427822)
        val root = container as LinearLayout
        val listView = requireChild<RecyclerView>(2131428079)

        // The binding takes its views by position and they are read back through casts below, so
        // reordering the arguments shows up as a ClassCastException at runtime, not as a compile
        // error.
        binding = ContentBinding(root, contentView, labelView, detailView, secondaryView, root, listView)

        setContentView(root)

        // Background theme
        val theme = AppUtils.getSettingOptions(context)[AppPrefs.getThemePos()]
        // The theme is picked by the stored position in the settings list, so a position outside
        // that list throws when indexing.
        val backgroundRes = ContextCompat.getDrawable(context, theme.backgroundRes)
        (binding.innerView as LinearLayout).background = backgroundRes

        // Extract passed data
        selectedIndex = intent.getIntExtra(ClockCatalog.clockIdKey, -1)

        // Searches for the model whose id equals ClockCatalog.clockCount; indexOfFirst returns -1
        // when none matches.
        val wallpaperIndex = ClockCatalog.allModels().indexOfFirst {
            it.id == ClockCatalog.clockCount
        }

        if (wallpaperIndex != -1) {
            selectedWallpaper = ClockCatalog.allModels()[wallpaperIndex]
        }

        val typeString = intent.getStringExtra(ClockCatalog.clockTypeKey) ?: ClockType.Analog.name
        // valueOf is case sensitive and throws IllegalArgumentException for any name that is not a
        // ClockType constant.
        clockStyle = ClockType.valueOf(typeString)

        (binding.imageView as ImageView).setOnClickListener(
            ActionClickListener(
                this,
                10
            )
        )

        // Update Set Ui
        when (selectedWallpaper?.source) {
            // Remote wallpapers load their URL through Coil with rounded corners, and app
            // wallpapers load their color resource the same way.
            ClockSource.FromApi -> {
                (binding.contentView as ImageView).load(selectedWallpaper?.imageUrl) {
                    transformations(RoundedCornersTransformation())
                }
            }

            ClockSource.FromApp -> {
                (binding.contentView as ImageView).load(selectedWallpaper?.colorRes) {
                    transformations(RoundedCornersTransformation())
                }
            }

            else -> {}
        }

        if (selectedIndex != -1) {
            (binding.secondaryView as ImageView).apply {
                val clockView = binding.labelView as ImageView
                when (clockStyle) {
                    ClockType.Analog -> {
                        // The index is shifted down by one because selectedIndex is 1-based; a
                        // value of 0 or one past the list size throws IndexOutOfBoundsException.
                        val analogModel = ClockCatalog.analogModels()[selectedIndex - 1]
                        setImageResource(analogModel.clockLayout)
                        clockView.show()
                    }

                    ClockType.Digital -> {
                        val digitalModel = ClockCatalog.digitalModels()[selectedIndex - 1]
                        // Any exception from sizing, allocating or drawing is caught below, so
                        // onCreate carries on to the list setup.
                        try {
                            val metrics = this@CongratsActivity.resources.displayMetrics
                            // The bitmap is a square sized to the shorter screen edge; for
                            // example, a 1080×2340 display gives a 1080×1080 bitmap.
                            val bitmapSize = minOf(metrics.widthPixels, metrics.heightPixels)
                            val bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888)
                            when (digitalModel.modelId) {
                                5, 9 -> {
                                    ClockDrawer.drawTimeOnBitmap(
                                        this@CongratsActivity.context,
                                        bitmap,
                                        bitmapSize,
                                        4
                                    )
                                }

                                else -> {
                                    ClockDrawer.drawTimeOnBitmap(
                                        this@CongratsActivity.context,
                                        bitmap,
                                        bitmapSize,
                                        9
                                    )
                                }
                            }
                            setImageBitmap(bitmap)
                            // The layout image is set on the hidden view, so it stays invisible
                            // until something shows clockView again.
                            clockView.hide()

                            clockView.setImageResource(digitalModel.clockLayout)

                        } catch (_: Exception) { }
                    }
                }
            }
        }

        // --- Setup RecyclerView ---
        val onItemClick = MultiCallbackHolder(this, 4)

        // Item clicks go to MultiCallbackHolder with code 4, and the false flag is passed to
        // ThemeAdapter unchanged.
        wallpaperAdapter = ThemeAdapter(this, onItemClick, false)

        val spanCount = 3
        // The width of each item in columns is decided by this lookup instead of being fixed at
        // one of the 3 spans.
        val spanSizeLookup = GridSpanLookup(this, 4)

        val gridLayoutManager = GridLayoutManager(context, spanCount).apply {
            this.spanSizeLookup = spanSizeLookup
        }

        (binding.listView as RecyclerView).apply {
            layoutManager = gridLayoutManager
            adapter = wallpaperAdapter
        }

        // --- Submit local data ---
        val localData = ClockCatalog.analogModels()
        // Digital models come first in the grid, followed by analog ones, and the list is
        // converted to an ArrayList before the adapter gets it.
        val finalList = (ClockCatalog.digitalModels() + localData).toArrayList()
        wallpaperAdapter.setItems(finalList)
    }

    override fun initViews() {
        // intent is read with a safe call, so a missing intent or extra is treated like any other
        // value and only closes the screen.
        val destinationScreen = intent?.getStringExtra("FromNotification")
        if (destinationScreen == "AddReminderNoti") {
            val mainActivityIntent = Intent(context, MainActivity::class.java).apply {
                // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and removes the
                // activities above it instead of stacking a new copy.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            startActivity(mainActivityIntent)
        }

        // Runs on both paths, so this screen never stays open after initViews.
        finish()
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }
}
