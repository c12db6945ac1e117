// Stand-in for AdMob's AdListener (renamed E2.c_2 in the code): events of a native/banner ad load.
package E2;

public abstract class c_2 {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(m_2 error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
