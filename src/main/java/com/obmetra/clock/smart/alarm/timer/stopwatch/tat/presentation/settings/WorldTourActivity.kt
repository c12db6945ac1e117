/*
 * Shows the current HH:mm:ss time for each time zone ID that contains a slash, one list row per
 * zone. refresh rebuilds every row from one Date, so all rows show the same instant. onCreate
 * fills the list once. tick is posted on resume, refreshes the list and re-posts itself every
 * second until onPause removes it.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.settings

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Settings row "world tour": the current time in every time zone the device knows, refreshed every
 * second while the screen is shown.
 */
class WorldTourActivity : AppCompatActivity() {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Keeps region IDs such as Europe/Paris and drops IDs without a slash, such as UTC.
     */
    private val zones: List<String> = TimeZone.getAvailableIDs().filter { it.contains('/') }
    private lateinit var adapter: ArrayAdapter<String>

    private val tick = object : Runnable {
        override fun run() {
            refresh()
            handler.postDelayed(this, 1000L)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList<String>())
        val list = ListView(this)
        list.adapter = adapter
        setContentView(list)
        refresh()
    }

    override fun onResume() {
        super.onResume()
        handler.post(tick)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(tick)
    }

    private fun refresh() {
        val now = Date()
        // One formatter serves all zones; its time zone is switched before each row is formatted.
        val format = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        adapter.clear()
        for (id in zones) {
            format.timeZone = TimeZone.getTimeZone(id)
            // America/New_York at 14:05:09 becomes "America/New York  14:05:09".
            adapter.add(id.replace('_', ' ') + "  " + format.format(now))
        }
    }
}
