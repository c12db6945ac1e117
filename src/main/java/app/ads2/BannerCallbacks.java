package app.ads2;

/**
 * Callback interface for banner lifecycle events.
 */
public interface BannerCallbacks {
  /**
   * Implementations may ignore any event; ScreenStateReceiver ignores clicks and resets.
   */
  void onAdImpression();
  void onAdClicked();
  void onAdFailedToLoad();
  void showAd();
  void onReset();
}
