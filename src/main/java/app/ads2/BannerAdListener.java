package app.ads2;

import E2.m_2;
import E2.c_2;

/**
 * Forwards ad events to the loader's optional callback and skips each forward when none is set.
 */
public final class BannerAdListener extends c_2 {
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
   public final void onAdFailedToLoad(m_2 error) {
      NativeAdLoader holder = this.holder;
      holder.canLoad = true;
      // The cached ad is cleared before notifying, so the callback never sees a stale ad.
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
