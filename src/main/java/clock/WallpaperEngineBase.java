package clock;

import android.service.wallpaper.WallpaperService;

/**
 * WallpaperService.Engine is an inner class of the service, so the clock engines, written as
 * top-level Kotlin classes, extend it through this base, which binds the engine to its service.
 */
public abstract class WallpaperEngineBase extends WallpaperService.Engine {
    protected WallpaperEngineBase(WallpaperService service) {
        service.super();
    }
}
