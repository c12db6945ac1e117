/*
 * Room entity for the world_cities table, mapping each row to a city name, coordinates, country
 * name and code, flag URL, GMT offset and favourite flag.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "world_cities")
data class CountryTable(
    @PrimaryKey(autoGenerate = true) var id: Long,
    @ColumnInfo(name = "city_ascii") val cityName: String,
    @ColumnInfo(name = "lat") val latitude: Double,
    @ColumnInfo(name = "lng") val longitude: Double,
    @ColumnInfo(name = "country") val countryName: String,
    @ColumnInfo(name = "iso2") val countryCode: String,
    @ColumnInfo(name = "flagURL") val flagURL: String,
    @ColumnInfo(name = "GMTOffset") val GMTOffset: String,
    @ColumnInfo(name = "Favourite") var isFavourite: Int?,


)
