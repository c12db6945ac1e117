/*
 * Seeds the activity's database with country data by running CountryDataSeeder.seed on the IO
 * dispatcher, suspending the caller until seeding finishes.
 */
package app.ui.main

import app.common.CountryDataSeeder
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun initDataCoroutine(activity: MainActivity) {

            val context = activity.getContext()
            val db = activity.appDatabase

            withContext(Dispatchers.IO) {
                CountryDataSeeder(db, context).seed()
            }


}
