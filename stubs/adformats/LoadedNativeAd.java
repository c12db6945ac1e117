// Stand-in for AdMob's NativeAd (renamed adformats.LoadedNativeAd in the code): a loaded native ad
// with its assets. The stand-in ad server never delivers one (see loading.NativeLoaderBuilder).
package adformats;

import android.graphics.drawable.Drawable;

public abstract class LoadedNativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract Object getMediaContent();

    public abstract void destroy();

    /** An image asset of the ad. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    /** Told when a native ad has loaded. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(LoadedNativeAd ad);
    }
}
