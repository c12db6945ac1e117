/*
 * Holds two strings and writes them to a Parcel as a safe-parcel object, with first as field 1 and
 * second as field 2; the CREATOR handles the reverse.
 */
package app.appset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.safeparcel.SafeParcelWriter;

public final class StringPairParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringPairParcel> CREATOR = new ModeTwoSwitchMap(0);
    public final String first;
    public final String second;

    public StringPairParcel(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here goes to finishObjectHeader after both fields, so any new
        // field write must sit between these two calls.
        int header = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 1, this.first);
        SafeParcelWriter.writeString(parcel, 2, this.second);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
