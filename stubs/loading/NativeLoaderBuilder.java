// Stand-in for AdMob's AdLoader.Builder (renamed loading.NativeLoaderBuilder in the code) with the
// SDK internals the app's code calls (delegate.zzk/zzo, build().client.zzg). This build has no ad
// server: a load reports "no fill" to the ad listener on the main thread, so no native ad is ever
// delivered and the ad frames are hidden.
package loading;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.zzbes;
import com.google.android.gms.internal.ads.zzbsc;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class NativeLoaderBuilder {
    public final Context context;
    public final String adUnitId;
    public final Delegate delegate = new Delegate();
    private AdListener adListener;

    public NativeLoaderBuilder(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public NativeLoaderBuilder withAdListener(AdListener listener) {
        this.adListener = listener;
        return this;
    }

    public Loader build() {
        return new Loader(context, adUnitId, delegate, adListener);
    }

    /** Collects the loaded-ad listener and the native ad options. */
    public static final class Delegate {
        public zzbsc nativeAdListener;
        public zzbes options;

        public void zzk(zzbsc listener) throws RemoteException {
            this.nativeAdListener = listener;
        }

        public void zzo(zzbes options) throws RemoteException {
            this.options = options;
        }
    }

    /** The built loader (AdLoader). */
    public static final class Loader {
        public final Context context;
        public final Client client;

        Loader(Context context, String adUnitId, Delegate delegate, AdListener adListener) {
            this.context = context;
            this.client = new Client(adUnitId, adListener);
        }
    }

    /** Sends a load request. */
    public static final class Client {
        private final String adUnitId;
        private final AdListener adListener;

        Client(String adUnitId, AdListener adListener) {
            this.adUnitId = adUnitId;
            this.adListener = adListener;
        }

        public void zzg(Object requestParcel) throws RemoteException {
            Log.d("Ads", "Native load for " + adUnitId + ": no ad server in this build");
            if (adListener == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> adListener.onAdFailedToLoad(
                    new LoadAdError(3, "No ad server in this build.", "com.google.android.gms.ads")));
        }
    }
}
