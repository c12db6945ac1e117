/*
 * Forwards banner ad events from the Google Mobile Ads AdListener to the BannerCallbacks held on a
 * NativeAdLoader. On a load failure it also resets the loader's state so another load can start.
 */
package app.ads2;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdListener;

public final class BannerAdListener extends AdListener {
   public final NativeAdLoader holder;

   public BannerAdListener(NativeAdLoader holder) {
      this.holder = holder;
   }

   @Override
   public final void onAdClicked() {
      super.onAdClicked();
      BannerCallbacks callback = this.holder.callback;
      if (callback != null) {
         callback.onAdClicked();
      }

   }

   @Override
   public final void onAdFailedToLoad(LoadAdError error) {
      NativeAdLoader holder = this.holder;
      // The loader is reset before the callback runs, so the callback already sees canLoad true
      // and no loaded ad.
      holder.canLoad = true;
      holder.loadedNativeAd = null;
      BannerCallbacks callback = holder.callback;
      if (callback != null) {
         callback.onAdFailedToLoad();
      }

   }

   @Override
   public final void onAdImpression() {
      super.onAdImpression();
      BannerCallbacks callback = this.holder.callback;
      if (callback != null) {
         callback.onAdImpression();
      }

   }
}
