/*
 * Live wallpaper service: each time the system asks for an engine, it returns a new
 * AnalogClockEngine built with this service.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.analog_fragment.components;

import android.service.wallpaper.WallpaperService;

import prisanex.AnalogClockEngine;

public final class AnalogClockOneServiceTwo extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new AnalogClockEngine(this);
    }
}
