/*
 * Drives MainActivity and the world-clock screens under Robolectric, with native drawing at a
 * fixed 360x640dp xhdpi size, and checks them against the city table that the app seeds. Before
 * each test the weather server is started and the active network is given internet capability, and
 * ServerGeocoder shadows Geocoder lookups. The helpers advance the main looper until a condition
 * holds, draw windows into PNG files, and read the current navigation destination and city rows
 * through the DAO. Every test starts MainActivity through startMain, which returns only once the
 * city table is seeded, before reading or changing favourites.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.clock.ui.CityViewHolder
import app.clock.ui.CountryAdapter
import app.clock.ui.CountryViewHolder
import app.extensions.formatGmtOffset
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.weather.ServerGeocoder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowPopupMenu
import weatherserver.WeatherServer
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** World clock: home, city data, search, city details, most-favourite list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ServerGeocoder::class])
class WorldClockTest {

    @Before
    fun online() {
        // the device is online; the weather and place lookups go to the weather-server stand-in
        WeatherServer.start()
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The capability is set for whichever network is active right now, so code that asks
        // ConnectivityManager about the active network sees internet access.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    /** What the user sees, as target/screens/worldclock-NAME.png. */
    private fun shot(activity: Activity, name: String) {
        val view = activity.window.decorView
        // Before layout the decor view can measure 0x0, and Bitmap.createBitmap rejects a zero
        // width or height. Both sizes are therefore raised to at least 1.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        // PNG is lossless, so the quality value 100 has no effect. The use block closes the file
        // stream even if compress throws.
        File("target/screens/worldclock-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun idleUntil(what: String, condition: () -> Boolean) {
        // There are at most 100 rounds. Each round moves the main looper 100 ms and then sleeps 50
        // ms of real time, so Room and network threads get wall-clock time to post their results.
        // That gives about 10 s of looper time before the test fails with the label.
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("never happened: $what")
    }

    /** The next screen [activity] starts that matches, past those the system answers (permission requests). */
    private fun started(activity: Activity, what: String, match: (Intent) -> Boolean): Intent {
        var found: Intent? = null
        idleUntil(what) {
            // This drains the queue of started activities and drops intents that do not match,
            // such as permission requests. Dropped intents are consumed, so a later check cannot
            // see them. The break leaves only the while loop, and the lambda then reports whether
            // a match turned up.
            while (found == null) {
                val next = shadowOf(activity).nextStartedActivity ?: break
                if (match(next)) found = next
            }
            found != null
        }
        // found is not null here: idleUntil returns only after the condition held, and otherwise
        // it throws.
        return found!!
    }

    private fun startMain(): ActivityController<MainActivity> {
        // setup() runs create, start and resume. The city table is filled in the background, so
        // getCity() stays null until seeding has written rows.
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
        // The text is written into the inner SearchAutoComplete field, found by its appcompat id,
        // as typing would change it.
        mBindings.searchView.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text).setText(text)
    }

    /** The cities the search lists (the screen shows the first of them). */
    private fun SearchWorldClockFragment.cities(): List<String> = mSearchCityAdapter.snapshot().items.map { it.cityName }

    @Test
    fun homeTicksPagesListsFavouritesAndShowsTheAddress() {
        val app = RuntimeEnvironment.getApplication()
        // Location is granted and the GPS provider is enabled so that the home screen can receive
        // the location simulated further down.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val main = startMain().get()
        val dao = main.appDatabase.countryDao()
        // Setting isFavourite to 1 through the DAO makes Tokyo and Delhi ordinary favourites
        // without going through the search screen.
        dao.updateFavouriteData(1, main.city("Tokyo").id)
        dao.updateFavouriteData(1, main.city("Delhi").id)
        val home = main.shown() as HomeFragment
        idleUntil("two favourite cities on the screen") { (home.mBinding.thirdView as RecyclerView).rows().size == 2 }
        val rows = (home.mBinding.thirdView as RecyclerView).rows().map { it as CityViewHolder }
        val tokyo = rows.first { it.binding.tvCityName.text == "Tokyo" }.binding
        assertEquals("Japan", tokyo.tvCountryName.text.toString())
        assertEquals(localTime("Asia/Tokyo"), tokyo.tvTime.text.toString())
        // Delhi's row is compared with Asia/Kolkata, the +05:30 zone of the seeded Delhi row.
        assertEquals(localTime("Asia/Kolkata"), rows.first { it.binding.tvCityName.text == "Delhi" }.binding.tvTime.text.toString())

        // the live time ticks
        val card = home.mWeatherBinding
        val before = card.timeText.text.toString()
        // A real second passes and then the looper runs a second, so the live clock's timer posts
        // a new text.
        Thread.sleep(1000)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertNotEquals(before, card.timeText.text.toString())

        // the arrows change the clock page; the page is kept (the first clock has no previous arrow)
        repeat(card.viewPager.currentItem) { card.previousArrow.performClick() }
        assertEquals(View.GONE, card.previousArrow.visibility)
        card.nextArrow.performClick()
        card.nextArrow.performClick()
        assertEquals(2, card.viewPager.currentItem)
        // Two nexts from page 0 give page 2, and the page is saved under clockIndex in AppPrefs.
        assertEquals(2, AppPrefs.prefs.getInt("clockIndex", 0))
        assertEquals(View.VISIBLE, card.previousArrow.visibility)
        card.previousArrow.performClick()
        assertEquals(1, card.viewPager.currentItem)
        // the last clock hides the next arrow
        repeat(8) { card.nextArrow.performClick() }
        // Starting from page 1, eight nexts reach page 9. The hidden next arrow shows that page 9
        // is the last one.
        assertEquals(9, card.viewPager.currentItem)
        assertEquals(View.GONE, card.nextArrow.visibility)

        // a location comes in: the address line shows the place the Geocoder gives
        val place = Geocoder(app).getFromLocation(51.5007, -0.1246, 1)!!.first().getAddressLine(0)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5007; longitude = -0.1246 })
        idleUntil("the address shown") { card.tvAddress.text == place }
        shot(main, "home")

        // the details button opens the widget screen
        card.actionButton.performClick()
        idleUntil("a screen started") { shadowOf(main).peekNextStartedActivity() != null }
        // nextStartedActivity takes the intent off the queue that peekNextStartedActivity only
        // looked at.
        val details = shadowOf(main).nextStartedActivity
        assertEquals(ClockWeatherWidgetConfigureActivity::class.java.name, details.component!!.className)
        assertEquals(23, details.getIntExtra("appWidgetId", 0))

        // the add button opens the city search
        home.mBinding.firstView.performClick()
        idleUntil("the search screen") { main.shown() is SearchWorldClockFragment }
    }

    @Test
    fun citiesAreSeededOnceFromTheBundledFile() {
        val first = startMain()
        val dao = first.get().appDatabase.countryDao()
        val rows = dao.getAllCountryData(1000, 0)
        // The bundled file yields 36 cities. Coordinates are compared with a tolerance of 1e-6.
        assertEquals(36, rows.size)
        val delhi = rows.first { it.cityName == "Delhi" }
        assertEquals("India", delhi.countryName)
        assertEquals("+05:30", delhi.GMTOffset)
        assertEquals(28.61, delhi.latitude, 1e-6)
        assertEquals(77.23, delhi.longitude, 1e-6)
        first.pause().stop().destroy()
        // a second start leaves the table as it is
        val second = startMain()
        // The in-memory database outlives the first activity within the test. Idling, sleeping and
        // idling again gives any second seeding pass time to run. The count must still be 36, so
        // nothing is inserted twice.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        Thread.sleep(300)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(36, second.get().appDatabase.countryDao().getAllCountryData(1000, 0).size)
    }

    @Test
    fun searchFiltersAndItsFavouritesReachTheHomeList() {
        val main = startMain().get()
        // addFragment is the bottom navigation entry for the search destination.
        main.findViewById<View>(R.id.addFragment).performClick()
        idleUntil("the search tab") { main.shown() is SearchWorldClockFragment }
        val search = main.shown() as SearchWorldClockFragment
        // snapshot() lists the items the paging adapter has loaded, not only the rows on screen.
        idleUntil("every city listed") { search.cities().size == 36 }

        search.type("united")
        idleUntil("cities of the United ...") { search.cities().size == 6 }
        shot(main, "search-united")
        // Both lists are sorted, so only the set of matched cities is checked, not their order.
        assertEquals(listOf("London", "Dubai", "Honolulu", "Los Angeles", "New York", "Chicago").sorted(), search.cities().sorted())
        search.type("osak")
        // A partial city name is enough to match.
        idleUntil("Osaka alone") { search.cities() == listOf("Osaka") }
        // a search with no match lists nothing
        search.type("Atlantis")
        idleUntil("no city") { search.cities().isEmpty() }
        shot(main, "search-nomatch")
        // The clear icon empties the query, which brings back all 36 cities.
        search.mBindings.clearIcon.performClick()
        idleUntil("every city again") { search.cities().size == 36 }

        // a tap toggles a city's favourite: two on, then one off again
        search.type("japan")
        idleUntil("the cities of Japan") { search.mBindings.recyclerView.rows().size == 2 }
        // Each tap toggles one city's favourite, so both cities of Japan go from 0 to 1.
        for (holder in search.mBindings.recyclerView.rows()) holder.itemView.performClick()
        // The count covers the whole table, so exactly two favourites exist anywhere.
        idleUntil("both marked") { main.appDatabase.countryDao().getAllCountryData(1000, 0).count { it.isFavourite == 1 } == 2 }
        val marks = search.mBindings.recyclerView.rows().map { (it as CountryViewHolder).binding.imageView.visibility }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), marks)
        shot(main, "search-japan-marked")
        // The row is picked by the text of its detailView. A second tap on Osaka sets it back to
        // 0.
        search.mBindings.recyclerView.rows().first { (it as CountryViewHolder).binding.detailView.let { v -> (v as TextView).text == "Osaka" } }.itemView.performClick()
        idleUntil("Osaka unmarked") { main.city("Osaka").isFavourite == 0 }
        search.mBindings.cancelIcon.performClick()
        idleUntil("every city after cancel") { search.cities().size == 36 }

        main.findViewById<View>(R.id.homeFragment).performClick()
        idleUntil("home") { main.shown() is HomeFragment }
        val home = main.shown() as HomeFragment
        // The home list shows favourites only, so after Osaka was cleared just Tokyo remains.
        idleUntil("Tokyo alone on the home list") {
            (home.mBinding.thirdView as RecyclerView).rows().map { (it as CityViewHolder).binding.tvCityName.text.toString() } == listOf("Tokyo")
        }
        shot(main, "home-after-search")
    }

    @Test
    fun cityDetailsTickShareAndMarkTheCityMostFavourite() {
        val main = startMain().get()
        val dao = main.appDatabase.countryDao()
        dao.updateFavouriteData(1, main.city("Sydney").id)
        dao.updateFavouriteData(1, main.city("Kathmandu").id)
        val home = main.shown() as HomeFragment
        val list = home.mBinding.thirdView as RecyclerView
        idleUntil("Sydney and Kathmandu listed") { list.rows().size == 2 }
        // a share target is installed
        val share = ComponentName("org.example.share", "org.example.share.ShareActivity")
        shadowOf(main.packageManager).addActivityIfNotPresent(share)
        // A registered ACTION_SEND activity for text/plain in the default category gives the share
        // intent somewhere to resolve.
        shadowOf(main.packageManager).addIntentFilterForActivity(share, IntentFilter(Intent.ACTION_SEND, "text/plain").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        // The sticky connectivity broadcast is handed to a CONNECTIVITY_ACTION receiver as soon as
        // it registers.
        main.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        for ((city, title, zone) in listOf(Triple("Sydney", "Sydney, Australia", "Australia/Sydney"), Triple("Kathmandu", "Kathmandu, Nepal", "Asia/Kathmandu"))) {
            list.rows().first { (it as CityViewHolder).binding.tvCityName.text == city }.itemView.performClick()
            // started skips any permission request the home screen starts before the details
            // screen.
            val intent = started(main, "$city's details") { it.component?.className == CountryDetailsActivity::class.java.name }
            // The latitude travels as a string extra, in Double.toString form.
            assertEquals(main.city(city).latitude.toString(), intent.getStringExtra("lat"))
            val details = Robolectric.buildActivity(CountryDetailsActivity::class.java, intent).setup().get()
            assertEquals(title, details.binding.titleView.text.toString())
            // the weather comes in; the city's clock ticks in the city's time zone
            idleUntil("$city's weather") { details.weatherModel != null && details.binding.subtitleView.text.isNotEmpty() }
            val clock = SimpleDateFormat("HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone(zone) }
            val now = System.currentTimeMillis()
            assertTrue(details.binding.subtitleView.text.toString(),
                details.binding.subtitleView.text.toString() in listOf(clock.format(Date(now)), clock.format(Date(now - 1000))))
            val before = details.binding.subtitleView.text.toString()
            Thread.sleep(1000)
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            assertNotEquals(before, details.binding.subtitleView.text.toString())
            shot(details, "details-$city")

            // the menu: share sends the city's local time
            assertEquals(View.VISIBLE, details.binding.iconView.visibility)
            details.binding.iconView.performClick()
            var menu = ShadowPopupMenu.getLatestPopupMenu()
            // The popup's listener is called directly with the share item, as a menu tap would
            // call it.
            shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.action_share))
            val sent = started(details, "$city shared") { it.action == Intent.ACTION_SEND }
            val text = sent.getStringExtra(Intent.EXTRA_TEXT)!!
            // Only the time part before the pipe in formatGmtOffset's output is expected in the
            // shared text, together with the city name.
            assertTrue(text, text.contains(city) && text.contains(formatGmtOffset(main.city(city).GMTOffset).split("|")[0]))
            if (city == "Sydney") {
                // save marks the city most favourite; more opens the most favourite list
                details.binding.iconView.performClick()
                menu = ShadowPopupMenu.getLatestPopupMenu()
                shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.action_save))
                // Saving raises Sydney from 1 to 2, the most-favourite level.
                idleUntil("Sydney most favourite") { main.city("Sydney").isFavourite == 2 }
                details.binding.iconView.performClick()
                menu = ShadowPopupMenu.getLatestPopupMenu()
                // Once a city is most favourite, the save entry is titled with the remove text.
                assertEquals(main.getString(R.string.remove_from_fav), menu.menu.findItem(R.id.action_save).title.toString())
                shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.action_more))
                started(details, "the most favourite list") { it.component?.className == MostFavoriteActivity::class.java.name }
            }
            // the back button closes the screen
            details.binding.imageView.performClick()
            idleUntil("$city closed") { details.isFinishing }
        }
        // Kathmandu was never saved, so it stays an ordinary favourite at 1.
        assertEquals(1, main.city("Kathmandu").isFavourite)
    }

    @Test
    fun mostFavouriteListFiltersByItsSearchField() {
        val main = startMain().get()
        val dao = main.appDatabase.countryDao()
        // Level 2 marks the three cities as most favourite directly, so the list has rows when it
        // opens.
        for (name in listOf("Paris", "Madrid", "Lima")) dao.updateFavouriteData(2, main.city(name).id)
        val favourites = Robolectric.buildActivity(MostFavoriteActivity::class.java).setup().get()
        val list = favourites.binding.favouritesList
        idleUntil("three most favourite cities") { list.rows().size == 3 }
        shot(favourites, "favourites")
        // "spa" matches no city name but does match the country Spain, so only Madrid remains.
        favourites.binding.favouritesSearch.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text).setText("spa")
        idleUntil("Madrid alone") { list.rows().size == 1 }
        shot(favourites, "favourites-spa")

        // delete takes a city off the list once, even when tapped twice
        favourites.binding.favouritesSearch.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text).setText("")
        idleUntil("three again") { list.rows().size == 3 }
        val paris = list.rows().map { it as CountryAdapter.Holder }.first { it.city.text == "Paris" }
        paris.delete.performClick()
        // The second tap on the same delete must not lower Paris further or remove a second row.
        paris.delete.performClick()
        // Deleting takes Paris from 2 back to 1, an ordinary favourite, not 0.
        idleUntil("Paris taken off") { main.city("Paris").isFavourite == 1 && list.rows().size == 2 }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // An extra second lets any late effect of the second tap land before checking that only
        // Lima and Madrid remain.
        assertEquals(listOf("Lima", "Madrid"), list.rows().map { (it as CountryAdapter.Holder).city.text.toString() }.sorted())
    }
}
