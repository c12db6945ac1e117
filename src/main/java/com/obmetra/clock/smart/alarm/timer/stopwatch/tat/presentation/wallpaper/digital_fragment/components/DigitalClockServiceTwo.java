/*
 * Live wallpaper service: each time the system asks for an engine, it returns a new
 * DigitalClockEngine built with this service.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.wallpaper.digital_fragment.components;

import android.service.wallpaper.WallpaperService;

import clock.DigitalClockEngine;

public final class DigitalClockServiceTwo extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new DigitalClockEngine(this);
    }
}
