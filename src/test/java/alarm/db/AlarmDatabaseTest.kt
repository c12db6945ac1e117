/*
 * Checks the alarm store on a Robolectric application: rows from insertAlarm come back by id with
 * their columns, getNextAlarm picks by time and enabled flag, and the weekday code converts both
 * ways.
 */
package alarm.db

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlarmDatabaseTest {

    @Test
    fun storesAlarmsAndFindsTheNextOne() {
        val db = AlarmDatabase(RuntimeEnvironment.getApplication())
        // early is stored at 730 and late at 1845, so each lookup time below falls before, between
        // or after them.
        val early = db.insertAlarm(true, 730, "AM", 1010000, "content://ring/1", 80, 1, true, false, 10)
        val late = db.insertAlarm(true, 1845, "PM", 1, null, 50, 0, false, true, 5)

        val row = db.getAlarmById(late)!!
        assertEquals(late, row.getInt(0))
        assertEquals(1845, row.getInt(2))
        assertEquals(1, row.getInt(4))
        assertEquals(5, row.getInt(10))
        row.close()

        // the earliest enabled alarm after the given time, else the earliest one of the day
        assertEquals(late, db.getNextAlarm("1200")!!.getInt(0))
        // At 1900 no alarm lies later, so the search wraps round to early at 730.
        assertEquals(early, db.getNextAlarm("1900")!!.getInt(0))
        // Rewrites late with its first argument false, so at 1200 only early can be chosen.
        db.updateAlarm(false, late, 1845, "PM", 1, null, 50, 0, false, true, 5)
        assertEquals(early, db.getNextAlarm("1200")!!.getInt(0))
    }

    @Test
    fun daysRoundTrip() {
        val monWedSun = booleanArrayOf(true, false, true, false, false, false, true)
        // One decimal digit per day with the first array entry leading:
        // true,false,true,false,false,false,true reads 1010001.
        assertEquals(1010001, AlarmDatabase.encodeDays(monWedSun))
        assertArrayEquals(monWedSun, AlarmDatabase.decodeDays(1010001))
        // Zero decodes to seven false entries, not to an empty array.
        assertArrayEquals(BooleanArray(7), AlarmDatabase.decodeDays(0))
    }
}
