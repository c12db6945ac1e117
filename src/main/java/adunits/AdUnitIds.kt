package adunits

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R

/**
 * The ad units the app requests. Each entry names the string resource that holds its ad-unit id:
 * native loads read [unitIdRes], interstitial loads read [interstitialId] (the same resource).
 */
enum class AdUnitIds(@JvmField val unitIdRes: Int) {
    langNative(R.string.ad_unit_native_language),
    ExitNative(R.string.ad_unit_native_exit),
    interAlarm(R.string.ad_unit_inter_alarm),
    interReminder(R.string.ad_unit_inter_reminder),
    interAddCountry(R.string.ad_unit_inter_add_country),
    interCountryListClick(R.string.ad_unit_inter_country_list_click),
    interViewDetail(R.string.ad_unit_inter_view_detail),
    interFavourite(R.string.ad_unit_inter_favourite),
    interLangApply(R.string.ad_unit_inter_lang_apply),
    interSetting(R.string.ad_unit_inter_setting),
    interTheme(R.string.ad_unit_inter_theme),
    interWallClock(R.string.ad_unit_inter_wall_clock),
    interWallpaper(R.string.ad_unit_inter_wallpaper),
    interWeather(R.string.ad_unit_inter_weather);

    val interstitialId: Int get() = unitIdRes
}
