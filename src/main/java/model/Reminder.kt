package model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of reminder_table (AppDb version 2). The columns follow AppDbOpenDelegate's
 * CREATE TABLE statement; the bind order of ModelUpdateAdapter kind 1 and ReminderDaoImpl follows
 * the constructor order.
 */
@Entity(tableName = "reminder_table")
data class Reminder(
    @PrimaryKey(autoGenerate = true) var id: Long,
    @ColumnInfo(name = "icon") val icon: Int,
    @ColumnInfo(name = "heading") val heading: String,
    @ColumnInfo(name = "date_time") val dateTime: String,
    @ColumnInfo(name = "time") val time: Long,
    @ColumnInfo(name = "priority") val priority: String,
    @ColumnInfo(name = "sound") val sound: String,
    // Stored as 1 or 0 in the INTEGER column "vibration".
    @ColumnInfo(name = "vibration") @get:JvmName("hasVibration") val vibration: Boolean,
    @ColumnInfo(name = "repeat") val repeat: Int,
    @ColumnInfo(name = "volume") val volume: Int,
    @ColumnInfo(name = "ringMode") val ringMode: Int,
    @ColumnInfo(name = "reminderName") val reminderName: String,
)
