/*
 * Shows a searchable, paged list of cities. onCreateView inflates the layout and assembles
 * mBindings from the children it looks up; onViewCreated then themes the screen and calls
 * setupList, which binds the adapter, starts collecting results for the empty query and wires the
 * search box. Every text change cancels searchJob and starts a fresh collection for the new text,
 * so only one result stream feeds the adapter at a time. mBindings must be set by onCreateView
 * before applyTheme, hideKeyboard or setupList runs, because each of them reads it. Any result
 * coming back through resultLauncher runs setupList again, which builds a new adapter and a new
 * collection.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.searchClock

import app.clock.ui.CountryPagingAdapter
import app.clock.ui.ProgressLoadStateAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import app.ui.binding.HomeScreenBinding
import diff.countryDiffCallback
import app.extensions.getAttrColor
import app.home.CountrySelectionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.prefs.AppPrefs
import app.clock2.InjectedFragment
import app.common.AppUtils

class SearchWorldClockFragment : InjectedFragment() {
    val viewModel: CountryViewModel by viewModels()
    lateinit var mBindings: HomeScreenBinding
    lateinit var mSearchCityAdapter: CountryPagingAdapter
    /** The running collection of search results; a newer query or list cancels it. */
    var searchJob: Job? = null
    /**
     * The launcher is registered while the fragment is being constructed, as the result API
     * requires it to be registered before the fragment is created. Its callback ignores the result
     * itself and only rebuilds the list.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            setupList()
        }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            applyTheme()
            setupList()
            val binding = mBindings
            // setQuery with submit false changes the text, and if the text was not already empty
            // this fires onQueryTextChange with "", which restarts the empty-query list. The
            // keyboard is then hidden.
            binding.cancelIcon.setOnClickListener {
                binding.searchView.setQuery("", false)
                hideKeyboard()
            }
            binding.headerText.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            // This is the same reset as the cancel icon, except that the keyboard stays open.
            binding.clearIcon.setOnClickListener {
                binding.searchView.setQuery("", false)
            }
        } catch (e: Exception) {
        }
    }

    fun applyTheme() {
        val list = AppUtils.getSettingOptions(requireContext())
        // The saved theme position indexes the options list directly. It must lie within the
        // list's bounds, or the lookup throws.
        val themePosition = AppPrefs.getThemePos()
        val theme = list[themePosition]
        mBindings.mainLayout.background =
            ContextCompat.getDrawable(requireContext(), theme.backgroundRes)
        // search_src_text and search_close_btn are the inner text field and close button of the
        // AppCompat SearchView. Both are tinted with the shinny2 attribute from the current theme.
        val searchText = mBindings.searchView.findViewById<TextView>(R.id.search_src_text)
        val closeIcon = mBindings.searchView.findViewById<ImageView>(R.id.search_close_btn)
        searchText.setTextColor(
            requireContext().getAttrColor(R.attr.shinny2)
        )
        closeIcon.setColorFilter(
            requireContext().getAttrColor(R.attr.shinny2)
        )
    }

    fun hideKeyboard() {
        // The cast is nullable, so a missing service simply skips the call. Flag 0 asks for no
        // special hide behaviour.
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(
            mBindings.searchView.windowToken,
            0
        )
    }

    fun setupList() {
        try {
            // This call throws when the fragment has no context, and the catch below then skips
            // the whole setup.
            requireContext()
            mSearchCityAdapter =
                CountryPagingAdapter(countryDiffCallback).also { pagingAdapter ->
                    pagingAdapter.target = { hideKeyboard() }
                    pagingAdapter.presenter = CountrySelectionHandler(this, 1)
                }
            mBindings.recyclerView.let {
                it.setHasFixedSize(true)
                it.layoutManager = LinearLayoutManager(requireContext())
                // withLoadStateFooter wraps the paging adapter in a concatenated adapter.
                // ProgressLoadStateAdapter is shown after the rows and is driven by the append
                // load state.
                it.adapter =
                    this.mSearchCityAdapter.withLoadStateFooter(footer = ProgressLoadStateAdapter())
            }
            // Cancelling first means a collection left over from an earlier setupList call cannot
            // keep feeding the adapter alongside the new one.
            searchJob?.cancel()
            searchJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                // The first list shown is the result for the empty query. collectLatest drops an
                // unfinished submitData when a newer PagingData arrives.
                viewModel.searchCountries("").collectLatest {
                    mSearchCityAdapter.submitData(it)
                }
            }
            mBindings.iconImage.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            mBindings.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Returning false leaves submit to the SearchView's default handling. Results
                    // already follow each text change.
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // Each text change ends the collection before it and starts its own on a
                    // freshly built pager, so only the newest query reaches the adapter.
                    searchJob?.cancel()
                    searchJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        // distinctUntilChanged only skips an emission that equals the one just
                        // before it.
                        viewModel.searchCountries(newText).distinctUntilChanged()
                            .collectLatest {
                                mSearchCityAdapter.submitData(it)
                            }
                    }
                    return false
                }
            })
        } catch (_: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is put together by hand. Children are looked up in a fixed order, and
        // missingId always names the one being checked, so the first null lookup leaves run and
        // falls through to the exception below with that ID.
        val view = inflater.inflate(R.layout.fragment_search_world_clock, container, false)
        var missingId = R.id.stopwatchLapHeader
        run {
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.stopwatchLapHeader) ?: return@run
            missingId = R.id.searchCancelIcon
            val cancelIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.searchCancelIcon) ?: return@run
            val root = view as ConstraintLayout
            missingId = R.id.searchBackIcon
            val iconImage =
                ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.searchBackIcon) ?: return@run
            missingId = R.id.searchHeaderText
            val headerText = ViewBindings.findChildViewById<TextView>(view, R.id.searchHeaderText) ?: return@run
            missingId = R.id.reminderRingList
            val recyclerView =
                ViewBindings.findChildViewById<RecyclerView>(view, R.id.reminderRingList) ?: return@run
            missingId = R.id.searchLayout
            val searchLayout =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.searchLayout) ?: return@run
            missingId = R.id.searchClearIcon
            val clearIcon =
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.searchClearIcon) ?: return@run
            missingId = R.id.searchView
            val searchView = ViewBindings.findChildViewById<SearchView>(view, R.id.searchView) ?: return@run
            missingId = R.id.searchTitleText
            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.searchTitleText) ?: return@run
            missingId = R.id.searchBarRow
            // These last three children are only checked for presence and are not stored in the
            // binding.
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.searchBarRow) ?: return@run
            missingId = R.id.settings_3e6
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.settings_3e6) ?: return@run
            missingId = R.id.searchGlassIcon
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.searchGlassIcon) ?: return@run
            mBindings = HomeScreenBinding(
                root,
                cancelIcon,
                root,
                iconImage,
                headerText,
                recyclerView,
                searchLayout,
                clearIcon,
                searchView,
                titleText,
            )
            // The title text is set from the search_city_title string rather than from the layout.
            titleText.text = getString(R.string.search_city_title)
            return mBindings.root
        }
        val resourceName = view.resources.getResourceName(missingId)
        // This line is reached only when a lookup returned null. getResourceName turns missingId
        // into a readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
