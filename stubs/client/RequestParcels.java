// Stand-in for an AdMob internal (renamed client.RequestParcels): turns a request into what the
// loader sends.
package client;

import android.content.Context;

public final class RequestParcels {
    private RequestParcels() {
    }

    public static AdRequestSpec toParcel(Context context, AdRequestSpec request) {
        return request;
    }
}
