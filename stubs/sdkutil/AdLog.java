// Stand-in for an AdMob internal logger (renamed sdkutil.AdLog).
package sdkutil;

import android.util.Log;

public final class AdLog {
    private AdLog() {
    }

    public static void warn(String message, Throwable e) {
        Log.w("Ads", message, e);
    }

    public static void error(String message, Throwable e) {
        Log.e("Ads", message, e);
    }
}
