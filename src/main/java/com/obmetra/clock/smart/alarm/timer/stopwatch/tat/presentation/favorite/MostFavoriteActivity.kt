/*
 * Lists countries from FavoriteCountriesViewModel in a RecyclerView and binds the search, voice,
 * back and row actions to helper handlers. onCreate inflates the binding, applies the theme
 * background and the search hint colour, and then calls setupViews. setupViews builds a
 * CountryAdapter whose item, delete and edit callbacks are MostFavoriteClickHandler instances, and
 * observes the view model's LiveData through a ChangeObserver. initViews routes a TaskRunnable
 * through the interstitial controller. resultLauncher is a property, so it is registered while the
 * activity is being constructed.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.favorite

import app.clock.ui.CountryAdapter
import app.ads2.AdActivity2
import ads.AdPlacement
import adunits.AdUnitIds
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import compat.ResourceHelper
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityMostFavoritesBinding
import diff.countryDiffCallback
import favoritelisteners.FavoriteClickListener
import app.favorite.MostFavoriteClickHandler
import app.clicks.ReminderCallback
import app.grid.ChangeObserver
import app.prefs.AppPrefs
import app.common.ActivityHolder
import app.bridge.ResourceBridge
import app.ads.TaskRunnable
import app.extensions.getAttrColor
import app.common.AppUtils

@AndroidEntryPoint
class MostFavoriteActivity : AdActivity2() {

    val countryList: ArrayList<Any> = ArrayList()
    lateinit var binding: ActivityMostFavoritesBinding
    val viewModel: FavoriteCountriesViewModel by viewModels()
    lateinit var mSearchCityAdapter: CountryAdapter

    var cityList: ArrayList<Any>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMostFavoritesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val settingOptions = AppUtils.getSettingOptions(context)
        // The stored theme position is used directly as an index into the setting options, so it
        // must lie within that list's range.
        val backgroundRes =
            settingOptions[AppPrefs.getThemePos()].backgroundDrawableRes


        binding.favouritesRoot.background =
            ResourceHelper.getDrawable(context,backgroundRes)

        (binding.favouritesSearch.findViewById<View>(
            androidx.appcompat.R.id.search_src_text) as TextView).
        setHintTextColor(
            context.getAttrColor(R.attr.shinny2)
        )

        binding.favouritesTitle.text = getString(R.string.most_favourite_title)

        // setupViews catches its own exceptions, so this block only guards the back button
        // binding; if that binding fails, the screen stays up without it.
        try {
            setupViews()

            binding.favouritesBack.setOnClickListener(
                FavoriteClickListener(this,0)
            )

        }catch (_:Exception){

        }


    }

    private fun setupViews() {

        try {

            // One handler class serves all three row actions, and the integer selects the
            // behaviour: 0 is wired to item taps, 1 to delete and 2 to edit.
            val onItemClickListener = MostFavoriteClickHandler(this, 0)

            val onDeleteClick = MostFavoriteClickHandler(this, 1)

            val onEditClick = MostFavoriteClickHandler(this, 2)

            val countryAdapter = CountryAdapter(countryDiffCallback)
            countryAdapter.onItemClick = onItemClickListener
            countryAdapter.onDeleteClick = onDeleteClick
            countryAdapter.onEditClick = onEditClick
            // The lateinit property is assigned only after all three callbacks are set, so it
            // stays uninitialized if adapter setup throws.
            mSearchCityAdapter = countryAdapter

            binding.favouritesList.apply {
                // This tells RecyclerView that content changes do not alter the list view's own
                // size, which lets it skip extra layout passes.
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(this@MostFavoriteActivity.context)
                adapter = mSearchCityAdapter
            }



            binding.favouritesVoice.setOnClickListener(FavoriteClickListener(this,1))

            // Observation is tied to this activity's lifecycle, so updates are delivered only
            // while it is at least started and stop when it is destroyed.
            viewModel.countries.observe(this, ChangeObserver(1, ReminderCallback(this, 3)))

            binding.favouritesSearch.setOnQueryTextListener(ResourceBridge(this, 13))


        } catch (_: Exception) {

        }

    }

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, and a property
     * initializer meets that; ActivityHolder receives the returned result.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityHolder(this, 10))




    override fun initViews() {

        // The interstitial is requested under the favourites ad unit, with TaskRunnable passed as
        // the work tied to it.
        interstitialController.showInterstitialOrRun(
            context,AdPlacement.INTERSTITIAL, AdUnitIds.interFavourite,
            TaskRunnable(this,7))

    }

    companion object {
        const val DEFAULT_POSITION = 0
    }


}
