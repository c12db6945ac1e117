// Stand-in for a play-services telemetry parcel (renamed com.google.android.gms.common.internal.u_2) that inputcontent/SessionCoordinator writes with the real zac helper; no job of the app reaches it.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class u_2 implements Parcelable {
    public final int code;

    public u_2(int code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
    }
}
