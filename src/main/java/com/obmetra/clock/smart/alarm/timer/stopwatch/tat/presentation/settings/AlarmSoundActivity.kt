package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.settings

import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import app.prefs.AppPrefs

/**
 * Settings row "alarm sound": lists the device's alarm sounds; a tap plays the sound and stores
 * its URI under the preference "alarmSound".
 */
class AlarmSoundActivity : AppCompatActivity() {

    private val titles = ArrayList<String>()
    private val uris = ArrayList<Uri>()
    private var playing: Ringtone? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val manager = RingtoneManager(this)
        manager.setType(RingtoneManager.TYPE_ALARM)
        // The device's default alarm sound leads the list, so it is not blank when the device lists none.
        titles.add("Default alarm sound")
        uris.add(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
        val cursor = manager.cursor
        while (cursor.moveToNext()) {
            titles.add(cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX))
            uris.add(manager.getRingtoneUri(cursor.position))
        }
        val list = ListView(this)
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, titles)
        val saved = AppPrefs.prefs.getString("alarmSound", null)
        val savedIndex = uris.indexOfFirst { it.toString() == saved }
        if (savedIndex != -1) list.setItemChecked(savedIndex, true)
        list.setOnItemClickListener { _, _, position, _ ->
            val uri = uris[position]
            AppPrefs.prefs.edit(true) { putString("alarmSound", uri.toString()) }
            playing?.stop()
            playing = RingtoneManager.getRingtone(this, uri)
            playing?.play()
        }
        setContentView(list)
    }

    override fun onStop() {
        super.onStop()
        playing?.stop()
    }
}
