package com.obmetra.clock.smart.alarm.timer.stopwatch.tat

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.clock.ui.CityViewHolder
import app.clock.ui.CountryViewHolder
import app.prefs.AppPrefs
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.details.CountryDetailsActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.favorite.MostFavoriteActivity
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.home.HomeFragment
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.searchClock.SearchWorldClockFragment
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.widgets.ClockWeatherWidgetConfigureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** The host's geocoding service: every position resolves to [address]. */
@Implements(Geocoder::class)
class HostGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = listOfNotNull(address)

    companion object {
        var address: Address? = null
    }
}

/** World clock jobs 10-14 (JOBS.md): home, city data, search, city details, most-favourite list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [HostGeocoder::class])
class WorldClockTest {

    /** What the user sees, as target/screens/worldclock-NAME.png. */
    private fun shot(activity: Activity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/worldclock-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun idleUntil(what: String, condition: () -> Boolean) {
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("never happened: $what")
    }

    private fun startMain(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil("the city table is seeded") { controller.get().appDatabase.countryDao().getCity() != null }
        return controller
    }

    private fun MainActivity.shown(): Fragment =
        (supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    private fun MainActivity.city(name: String): CountryTable =
        appDatabase.countryDao().getAllCountryData(1000, 0).first { it.cityName == name }

    /** The local time and date of [zone] as the lists print them. */
    private fun localTime(zone: String): String =
        SimpleDateFormat("hh:mm a", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone(zone) }.format(Date())

    /** The rows on the screen. */
    private fun RecyclerView.rows(): List<RecyclerView.ViewHolder> = (0 until childCount).map { getChildViewHolder(getChildAt(it)) }

    private fun SearchWorldClockFragment.type(text: String) {
        mBindings.searchView.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text).setText(text)
    }

    /** The cities the search lists (the screen shows the first of them). */
    private fun SearchWorldClockFragment.cities(): List<String> = mSearchCityAdapter.snapshot().items.map { it.cityName }

    @Test
    fun citiesAreSeededOnceFromTheBundledFile() {
        val first = startMain()
        val dao = first.get().appDatabase.countryDao()
        val rows = dao.getAllCountryData(1000, 0)
        assertEquals(36, rows.size)
        val delhi = rows.first { it.cityName == "Delhi" }
        assertEquals("India", delhi.countryName)
        assertEquals("+05:30", delhi.GMTOffset)
        assertEquals(28.61, delhi.latitude, 1e-6)
        assertEquals(77.23, delhi.longitude, 1e-6)
        first.pause().stop().destroy()
        // a second start leaves the table as it is
        val second = startMain()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        Thread.sleep(300)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(36, second.get().appDatabase.countryDao().getAllCountryData(1000, 0).size)
    }

    @Test
    fun searchFiltersAndItsFavouritesReachTheHomeList() {
        val main = startMain().get()
        main.findViewById<View>(R.id.addFragment).performClick()
        idleUntil("the search tab") { main.shown() is SearchWorldClockFragment }
        val search = main.shown() as SearchWorldClockFragment
        idleUntil("every city listed") { search.cities().size == 36 }

        search.type("united")
        idleUntil("cities of the United ...") { search.cities().size == 6 }
        shot(main, "search-united")
        assertEquals(listOf("London", "Dubai", "Honolulu", "Los Angeles", "New York", "Chicago").sorted(), search.cities().sorted())
        search.type("osak")
        idleUntil("Osaka alone") { search.cities() == listOf("Osaka") }
        // a search with no match lists nothing
        search.type("Atlantis")
        idleUntil("no city") { search.cities().isEmpty() }
        shot(main, "search-nomatch")
        search.mBindings.clearIcon.performClick()
        idleUntil("every city again") { search.cities().size == 36 }

        // a tap toggles a city's favourite: two on, then one off again
        search.type("japan")
        idleUntil("the cities of Japan") { search.mBindings.recyclerView.rows().size == 2 }
        for (holder in search.mBindings.recyclerView.rows()) holder.itemView.performClick()
        idleUntil("both marked") { main.appDatabase.countryDao().getAllCountryData(1000, 0).count { it.isFavourite == 1 } == 2 }
        val marks = search.mBindings.recyclerView.rows().map { (it as CountryViewHolder).binding.imageView.visibility }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), marks)
        shot(main, "search-japan-marked")
        search.mBindings.recyclerView.rows().first { (it as CountryViewHolder).binding.detailView.let { v -> (v as TextView).text == "Osaka" } }.itemView.performClick()
        idleUntil("Osaka unmarked") { main.city("Osaka").isFavourite == 0 }
        search.mBindings.cancelIcon.performClick()
        idleUntil("every city after cancel") { search.cities().size == 36 }

        main.findViewById<View>(R.id.homeFragment).performClick()
        idleUntil("home") { main.shown() is HomeFragment }
        val home = main.shown() as HomeFragment
        idleUntil("Tokyo alone on the home list") {
            (home.mBinding.thirdView as RecyclerView).rows().map { (it as CityViewHolder).binding.tvCityName.text.toString() } == listOf("Tokyo")
        }
        shot(main, "home-after-search")
    }

    @Test
    fun cityDetailsShowTheCityAndMarkItMostFavourite() {
        val main = startMain().get()
        val dao = main.appDatabase.countryDao()
        dao.updateFavouriteData(1, main.city("Sydney").id)
        dao.updateFavouriteData(1, main.city("Lima").id)
        val home = main.shown() as HomeFragment
        val list = home.mBinding.thirdView as RecyclerView
        idleUntil("Sydney and Lima listed") { list.rows().size == 2 }
        for ((city, title) in listOf("Sydney" to "Sydney, Australia", "Lima" to "Lima, Peru")) {
            list.rows().first { (it as CityViewHolder).binding.tvCityName.text == city }.itemView.performClick()
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(CountryDetailsActivity::class.java.name, intent.component!!.className)
            assertEquals(main.city(city).latitude.toString(), intent.getStringExtra("lat"))
            val details = Robolectric.buildActivity(CountryDetailsActivity::class.java, intent).setup().get()
            assertEquals(title, details.binding.titleView.text.toString())
            shot(details, "details-$city")
            // the back button closes the screen
            details.binding.imageView.performClick()
            idleUntil("$city closed") { details.isFinishing }
        }
    }

    @Test
    fun mostFavouriteListFiltersByItsSearchField() {
        val main = startMain().get()
        val dao = main.appDatabase.countryDao()
        for (name in listOf("Paris", "Madrid", "Lima")) dao.updateFavouriteData(2, main.city(name).id)
        val favourites = Robolectric.buildActivity(MostFavoriteActivity::class.java).setup().get()
        val list = favourites.binding.listView
        idleUntil("three most favourite cities") { list.rows().size == 3 }
        shot(favourites, "favourites")
        favourites.binding.labelView.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text).setText("spa")
        idleUntil("Madrid alone") { list.rows().size == 1 }
        shot(favourites, "favourites-spa")
    }
}
