// Stand-in for an AdMob internal (renamed tasks.DeferredLoadRunnable): runs a native load on the
// background executor.
package tasks;

import android.os.RemoteException;

import client.AdRequestSpec;
import client.RequestParcels;
import loading.NativeLoaderBuilder;
import sdkutil.AdLog;

public final class DeferredLoadRunnable implements Runnable {
    private final int kind;
    private final NativeLoaderBuilder.Loader loader;
    private final AdRequestSpec request;

    public DeferredLoadRunnable(int kind, NativeLoaderBuilder.Loader loader, AdRequestSpec request) {
        this.kind = kind;
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            loader.client.zzg(RequestParcels.toParcel(loader.context, request));
        } catch (RemoteException e) {
            AdLog.error("Failed to load ad.", e);
        }
    }
}
