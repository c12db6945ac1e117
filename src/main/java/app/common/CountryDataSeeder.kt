/*
 * Fills the country table from a bundled CSV raw resource, but only when the DAO's getCity()
 * returns null. It reads the resource as UTF-8 and skips the header. It then splits each row's
 * first field on semicolons, builds a CountryTable from fields 1 to 7, and inserts all rows in one
 * batch. Any exception is swallowed, and the stream is closed in finally.
 */
package app.common

import android.content.Context
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.databases.AppDb
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models.CountryTable
import csv.CsvReader
import java.io.InputStream
import java.io.InputStreamReader

class CountryDataSeeder(
    private val database: AppDb,
    private val context: Context
) {

    suspend fun seed() {

        // Seeding is skipped whenever getCity() returns a non-null value, so it runs only against
        // a table where that query finds nothing.
        if (database.countryDao().getCity() == null) {


            var inputStream: InputStream? = null
            try {
                inputStream = context.resources.openRawResource(R.raw.worldcitiespop)
                val csvReader =
                    CsvReader(
                        InputStreamReader(inputStream, "UTF-8")
                    )

                // skip the header row
                csvReader.readNext()

                val countryList = mutableListOf<CountryTable>()

                while (true) {
                    val row = csvReader.readNext() ?: break
                    // Only row[0] is split on ';', so anything the CSV reader placed in later
                    // columns is ignored.
                    val data: List<String> =
                        row[0].split(";")

                    // Rows with 8 or fewer pieces are dropped. A row with 9 pieces passes, and
                    // data[0] and data[8] are never read.
                    if (data.size > 8) {
                        countryList.add(
                            CountryTable(
                                0L,
                                data[1],
                                data[2].toDouble(),
                                data[3].toDouble(),
                                data[4],
                                data[5],
                                data[6],
                                data[7],
                                0
                            )
                        )
                    }
                }
                database.countryDao().insertAll(countryList)


            } catch (exception: Exception) {
            } finally {
                // The raw resource is closed whether the file was read or reading threw.
                inputStream?.close()
            }


        }
    }
}
