/*
 * Stores alarms in one SQLite table and converts their fields to and from the forms the table
 * keeps. Times are HHMM integers, so 7:30 is 730. Selected weekdays are a seven-digit integer of
 * 0s and 1s with Monday as the leading digit. The companion functions encode, decode and describe
 * these values, while the instance methods insert, update and query rows. The query methods return
 * a cursor already moved to its first row when there is one, and the caller reads and closes it.
 */
package alarm.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.util.Calendar
import kotlin.math.pow

/**
 * Opens a database file named my_map_info at schema version 1, and onCreate builds the table of
 * the same name on first open.
 */
class AlarmDatabase(context: Context?) :
    SQLiteOpenHelper(context, "my_map_info", null, 1) {

    /**
     * Adds one alarm row and returns its id, or -1 when the insert fails or the id cannot be read
     * back. Booleans are stored as 1 or 0, so enable = 1 is what getNextAlarm treats as enabled.
     */
    fun insertAlarm(
        enable: Boolean, time: Int, ampm: String?,
        day: Int, sound: String?, soundVolume: Int,
        soundInMannerMode: Int, vibrationOn: Boolean,
        snoozeOn: Boolean, snoozeDuration: Int
    ): Int {
        val db = this.readableDatabase
        val cv = ContentValues()
        cv.put("enable", enable)
        cv.put("time", time)
        cv.put("ampm", ampm)
        cv.put("day", day)
        cv.put("sound", sound)
        cv.put("soundVolume", soundVolume)
        cv.put("soundInMannerMode", soundInMannerMode)
        if (vibrationOn) cv.put("vibration", 1) else cv.put("vibration", 0)
        if (snoozeOn) cv.put("snooze", 1) else cv.put("snooze", 0)
        cv.put("snoozeDuration", snoozeDuration)
        // Remaining settings are stored as -1
        cv.put("soundFadeIn", -1)
        cv.put("vibrationStrength", -1)
        cv.put("soundDuration", -1)
        cv.put("stopButtonSetting", -1)
        cv.put("snoozeButtonSetting", -1)
        cv.put("snoozeRepeatNum", -1)
        val rowId = db.insert("my_map_info", "", cv)
        var alarmId = -1
        if (rowId != -1L) {
            // SQLite makes a column declared integer primary key an alias of ROWID, so this lookup
            // reads back the same number as rowId.
            val idCursor = db.query("my_map_info", arrayOf("id"), "ROWID = $rowId", null, null, null, null)
            if (idCursor != null) {
                if (idCursor.count > 0) {
                    idCursor.moveToFirst()
                    alarmId = idCursor.getInt(0)
                }
                idCursor.close()
            }
        }
        db.close()
        return alarmId
    }

    /**
     * An unknown id gives an empty cursor that is left before its first row, so callers check
     * count before reading.
     */
    fun getAlarmById(id: Int): Cursor? {
        val db = this.readableDatabase
        val cursor = db.query(
            "my_map_info",
            arrayOf(
                "id", "enable", "time", "ampm", "day", "sound",
                "soundVolume", "soundInMannerMode", "vibration",
                "snooze", "snoozeDuration", "soundFadeIn",
                "vibrationStrength", "soundDuration", "stopButtonSetting",
                "snoozeButtonSetting", "snoozeRepeatNum"
            ),
            "id = $id", null, null, null, null
        )
        if (cursor != null && cursor.count > 0) cursor.moveToFirst()
        db.close()
        return cursor
    }

    /**
     * Picks the enabled alarm whose HHMM time comes next after currentTimeInt and ignores the day
     * column. At 1415 with enabled alarms at 730 and 1600, the first query returns 1600. With only
     * 730 enabled, nothing is later, so the fallback returns the earliest time, 730.
     */
    fun getNextAlarm(currentTimeInt: String): Cursor? {
        val db = this.readableDatabase
        val columns = arrayOf(
            "id", "enable", "time", "ampm", "day", "sound",
            "soundVolume", "soundInMannerMode", "vibration",
            "snooze", "snoozeDuration", "soundFadeIn",
            "vibrationStrength", "soundDuration", "stopButtonSetting",
            "snoozeButtonSetting", "snoozeRepeatNum"
        )
        // SQLite applies the time column's integer affinity to the bound text, so "1415" compares
        // as the number 1415, and the limit "1" keeps only the smallest match.
        var cursor: Cursor? = db.query(
            "my_map_info", columns,
            "time > ? AND enable = ?", arrayOf(currentTimeInt, "1"),
            null, null, "time ASC", "1"
        )
        if (cursor == null || cursor.count == 0) {
            cursor?.close()
            cursor = db.query(
                "my_map_info", columns,
                "enable = ?", arrayOf("1"),
                null, null, "time ASC", "1"
            )
        }
        if (cursor != null && cursor.count > 0) cursor.moveToFirst()
        return cursor
    }

    /**
     * Rewrites every stored field of the row with this id, so the six extra settings go back to -1
     * on each update just as on insert. An unknown id changes no rows and reports nothing.
     */
    fun updateAlarm(
        enable: Boolean, id: Int, time: Int, ampm: String?,
        day: Int, sound: String?, soundVolume: Int,
        soundInMannerMode: Int, vibrationOn: Boolean,
        snoozeOn: Boolean, snoozeDuration: Int
    ) {
        val values = ContentValues()
        values.put("enable", enable)
        values.put("time", time)
        values.put("ampm", ampm)
        values.put("day", day)
        values.put("sound", sound)
        values.put("soundVolume", soundVolume)
        values.put("soundInMannerMode", soundInMannerMode)
        if (vibrationOn) values.put("vibration", 1) else values.put("vibration", 0)
        if (snoozeOn) values.put("snooze", 1) else values.put("snooze", 0)
        values.put("snoozeDuration", snoozeDuration)
        // Remaining settings are stored as -1
        values.put("soundFadeIn", -1)
        values.put("vibrationStrength", -1)
        values.put("soundDuration", -1)
        values.put("stopButtonSetting", -1)
        values.put("snoozeButtonSetting", -1)
        values.put("snoozeRepeatNum", -1)
        val db = this.readableDatabase
        db.update("my_map_info", values, "id = $id", null)
        db.close()
    }

    /**
     * Runs only when the database does not yet exist, and the column names here must match the
     * literals used by insert, update and the query column lists.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "create table my_map_info (" +
              "id integer primary key, "+
              "enable integer, "+
              "time integer,"+
              "ampm text, "+
              "day integer, "+
              "sound text, "+
              "soundVolume integer,"+
              "soundInMannerMode integer,"+
              "vibration integer,"+
              "snooze integer,"+
              "snoozeDuration integer,"+
              "soundFadeIn integer,"+
              "vibrationStrength integer,"+
              "soundDuration integer,"+
              "stopButtonSetting integer,"+
              "snoozeButtonSetting integer,"+
              "snoozeRepeatNum integer"+
              ");"
        )
    }

    companion object {

        @JvmField
        val DAY_NAMES = arrayOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun")

        // Encode boolean[7] (Mon=index0..Sun=index6) into int digit representation
        @JvmStatic
        fun encodeDays(days: BooleanArray): Int {
            var enc = 0
            for (i in 0..6) {
                if (days[i]) {
                    // Day i adds 10^(6-i). Monday plus Sunday gives 1000001, and Sunday alone
                    // gives 1.
                    enc += 10.0.pow((6 - i).toDouble()).toInt()
                }
            }
            return enc
        }

        /**
         * When no day is selected, this sets exactly one entry in the caller's own array, changing
         * it in place, and then encodes. On Wednesday at 08:00 with time 930, the calendar moves
         * back to Tuesday (DAY_OF_WEEK 3), index 2 is set and the result is 10000. At 10:00 the
         * same call gives Thursday, 1000.
         */
        @JvmStatic
        fun encodeDaysAndMarkNext(days: BooleanArray, time: Int): Int {
            var anySelected = false
            for (d in days) if (d) anySelected = true
            val hour = time / 100
            val minute = time % 100

            if (!anySelected) {
                // Mark the weekday on which this alarm time comes next
                val now = Calendar.getInstance()
                val curH = now.get(Calendar.HOUR_OF_DAY)
                val curM = now.get(Calendar.MINUTE)
                // An alarm at the current minute counts as not yet passed: at 09:30 with time 930
                // it is marked for today.
                if (curH <= hour && (curH != hour || curM <= minute)) {
                    // Alarm time hasn't passed yet today
                    now.add(Calendar.DAY_OF_WEEK, -1)
                } else {
                    // Alarm time already passed today, next occurrence is tomorrow
                    now.add(Calendar.DAY_OF_WEEK, 0)
                }
                // DAY_OF_WEEK (Sunday=1..Saturday=7) minus one indexes the following day as Mon=0..Sun=6
                days[now.get(Calendar.DAY_OF_WEEK) - 1] = true

                return encodeDays(days)
            }

            return encodeDays(days)
        }

        // Decode int digit representation into boolean[7] (Mon=index0..Sun=index6)
        @JvmStatic
        fun decodeDays(encoded: Int): BooleanArray {
            val days = BooleanArray(7)
            var exp = 6
            while (exp >= 0) {
                // Dividing by 10^exp moves the wanted digit to the units place, and the
                // subtraction on the next line keeps only that digit; any digit other than 1 reads
                // as false. For example, 1010000 decodes to Monday and Wednesday.
                val value = (encoded / 10.0.pow(exp.toDouble())).toInt()
                days[6 - exp] = (value - (value / 10) * 10) == 1
                exp--
            }
            return days
        }

        /**
         * Maps 1, 2, 3, 5 and 10 to indexes 0 to 4, and 30 to 6. Every other value, including 0
         * and negatives, falls to 5.
         */
        @JvmStatic
        fun durationToIndex(duration: Int): Int = when (duration) {
            1  -> 0
            2  -> 1
            3  -> 2
            5  -> 3
            10 -> 4
            30 -> 6
            else -> 5
        }

        // Build a human-readable "next ring" string from selected days and raw time
        @JvmStatic
        fun describeNextRing(days: BooleanArray, time: Int): String {
            val alarmHour = time / 100
            val alarmMin  = time % 100

            val now = Calendar.getInstance()
            val curH   = now.get(Calendar.HOUR_OF_DAY)
            val curM   = now.get(Calendar.MINUTE)
            val dow    = now.get(Calendar.DAY_OF_WEEK)   // Sunday=1 .. Saturday=7

            // After the 24-hour wrap and the minute borrow, the hour count stays within 0..23.
            // With the alarm at 13:00 and the clock at 13:05, the wrap gives 24 and the borrow
            // turns it into 23 hours 55 minutes.
            var hoursUntil = alarmHour - curH
            var minsUntil  = alarmMin  - curM
            if (hoursUntil < 0 || (hoursUntil == 0 && minsUntil < 0)) hoursUntil += 24

            val message = StringBuilder()

            // dow index: MON=0..SUN=6 (mapping Calendar.DAY_OF_WEEK)
            val todayIdx = if (dow == Calendar.SUNDAY) 6 else dow - Calendar.MONDAY
            // Today only while the alarm's time is still ahead; once its minute has begun it next
            // rings on a later selected day.
            val ringToday = alarmHour * 60 + alarmMin > curH * 60 + curM && todayIdx < days.size && days[todayIdx]
            // A negative minute part borrows an hour: 13:07 to 14:06 is 59 minutes.
            if (minsUntil < 0) { minsUntil += 60; hoursUntil-- }

            // This branch needs the alarm at least one minute ahead, so the minutes-only form
            // never shows 00. Counts are zero-padded, and an "s" is added only above one, so 2h5m
            // reads "02 hours and 05 minutes".
            if (ringToday) {
                var h = hoursUntil
                var m = minsUntil
                var hStr = h.toString()
                var mStr = m.toString()
                if (h < 10) hStr = "0$hStr"
                if (m < 10) mStr = "0$mStr"
                message.append("The Alarm will ring in ")
                if (h == 0) {
                    message.append(mStr).append(" minute").append(if (m > 1) "s" else "")
                } else {
                    message.append(hStr).append(" hour").append(if (h > 1) "s" else "")
                        .append(" and ").append(mStr).append(" minute").append(if (m > 1) "s" else "")
                }
            } else {
                // The next selected day after today, wrapping past Sunday (today itself a week on).
                var nextIdx = (todayIdx + 1) % days.size
                // Stops at the first selected day, or back at today when no other day is selected.
                // Today Wednesday (2) with only Monday selected checks 3, 4, 5 and 6, then lands
                // on 0, Mon.
                while (!days[nextIdx] && nextIdx != todayIdx) nextIdx = (nextIdx + 1) % days.size

                // On the twelve-hour clock 0 and 12 read 12 and 13..23 read 1..11.
                var h = if (alarmHour % 12 == 0) 12 else alarmHour % 12
                var m = alarmMin
                var hStr = h.toString()
                var mStr = m.toString()
                var ampm = " AM"
                // Alarm hours of 12 or more get a " PM" suffix. Only hours below 10 get a leading
                // zero.
                if (h < 10) hStr = "0$hStr"
                if (alarmHour >= 12) ampm = " PM"
                if (m < 10) mStr = "0$mStr"
                // Time 1305 with Friday next gives "The Alarm will ring in 01:05 PM on Fri", and
                // time 30 gives 12:30 AM.
                message.append("The Alarm will ring in ")
                    .append(hStr).append(":").append(mStr).append(ampm)
                    .append(" on ").append(DAY_NAMES[nextIdx])
            }
            return message.toString()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
