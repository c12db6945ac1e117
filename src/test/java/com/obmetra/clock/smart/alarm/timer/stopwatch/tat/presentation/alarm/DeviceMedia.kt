package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.alarm

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The host's part: the device's media store ("media" authority) holding two alarm sounds, the
 * first one the device's default. Each row answers whatever columns are asked for with its id and
 * title; the media player knows both sounds.
 */
class DeviceMedia : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val columns = projection ?: arrayOf("_id", "title")
        val id = uri.lastPathSegment?.toLongOrNull()
        return MatrixCursor(columns).apply {
            for (row in listOf(1L to "Morning Bell", 2L to "Sea Waves")) {
                if (id == null || id == row.first) addRow(columns.map { if (it == "_id") row.first else row.second })
            }
        }
    }

    override fun getType(uri: Uri): String = "audio/ogg"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        const val DEFAULT = "content://media/internal/audio/media/1"
        const val SECOND = "content://media/internal/audio/media/2"

        fun install(context: android.content.Context) {
            Robolectric.setupContentProvider(DeviceMedia::class.java, "media")
            for (sound in listOf(DEFAULT, SECOND)) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(sound)), ShadowMediaPlayer.MediaInfo(3000, 0))
            }
        }
    }
}
