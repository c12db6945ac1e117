// Stand-in for AdMob's InterstitialAdLoadCallback (renamed R2.b_2 in the code).
package R2;

import E2.m_2;

public abstract class b_2 {
    public void onAdLoaded(a_2 ad) {
    }

    public void onAdFailedToLoad(m_2 error) {
    }
}
