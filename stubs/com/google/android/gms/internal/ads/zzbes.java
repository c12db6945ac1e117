// Stand-in for an AdMob internal (zzbes): the native ad options sent with a native load (image,
// media and video settings).
package com.google.android.gms.internal.ads;

import client.VideoConfigParcel;

/**
 * Carries the native ad options for one load, each field stored exactly as passed to the
 * constructor, in the same order.
 */
public final class zzbes {
    public final int version;
    public final boolean returnUrlsForImageAssets;
    public final int imageOrientation;
    public final boolean requestMultipleImages;
    public final int adChoicesPlacement;
    public final VideoConfigParcel videoOptions;
    public final boolean customMuteThisAd;
    public final int mediaAspectRatio;
    public final int swipeGestureDirection;
    public final boolean enableSwipeGesture;
    public final int extra;

    public zzbes(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
                 int adChoicesPlacement, VideoConfigParcel videoOptions, boolean customMuteThisAd, int mediaAspectRatio,
                 int swipeGestureDirection, boolean enableSwipeGesture, int extra) {
        this.version = version;
        this.returnUrlsForImageAssets = returnUrlsForImageAssets;
        this.imageOrientation = imageOrientation;
        this.requestMultipleImages = requestMultipleImages;
        this.adChoicesPlacement = adChoicesPlacement;
        this.videoOptions = videoOptions;
        this.customMuteThisAd = customMuteThisAd;
        this.mediaAspectRatio = mediaAspectRatio;
        this.swipeGestureDirection = swipeGestureDirection;
        this.enableSwipeGesture = enableSwipeGesture;
        this.extra = extra;
    }
}
