/*
 * Groups settings values into one object: sorting key, time format, language, purchase and rating
 * flags, mode, colour, week start and volume levels.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.data.models

data class ModelSaveValue(
    val sortingKey: Int,
    val timeFormat: Boolean,
    val languageSelection: String,
    val purchaseApp: Boolean,
    val appMode: Int,
    val selectAppColor: Int,
    val startWeekForm: Int,
    var alarmVolume: Int,
    var guideLineVolume: Int,
    var volumeButton: Int,
    var appRating:Boolean



)
