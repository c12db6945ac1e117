package wallpapers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clock.DigitalClockModel
import app.clock.ui.ThemeAdapter
import app.grid.SpanSizeLookup
import app.listener.ClockModelListener
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R

/**
 * A page of clock models in a 3-column grid (R.layout.fragment_clock_grid): the pages of the
 * wallpaper tab and of the clock picker. A tap on a model goes to [clickListener].
 */
abstract class ClockGridFragment : WallpaperBaseFragment() {

    private var adapter: ThemeAdapter? = null

    /** The grid's adapter; set in onViewCreated. */
    open val wallpaperAdapter: ThemeAdapter get() = adapter!!

    /** The models this page lists. */
    abstract fun models(): List<DigitalClockModel>

    /** app.grid.SpanSizeLookup kind that knows this page's class. */
    abstract val spanLookupKind: Int

    /** Receives the tapped model. */
    abstract fun clickListener(): ClockModelListener

    /** True draws each model over the wallpaper chosen in ClockCatalog.clockCount. */
    open val useWallpaperBackground: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_clock_grid, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val themeAdapter = ThemeAdapter(requireActivity(), clickListener(), useWallpaperBackground)
        adapter = themeAdapter
        val grid = view.findViewById<RecyclerView>(R.id.clockGrid)
        grid.layoutManager = GridLayoutManager(requireContext(), 3).apply {
            spanSizeLookup = SpanSizeLookup(this@ClockGridFragment, spanLookupKind)
        }
        grid.adapter = themeAdapter
        themeAdapter.submitList(models())
    }
}
