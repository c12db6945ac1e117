/*
 * Holds a name and an int code and writes them to a Parcel as a safe-parcel object, with the name
 * as field 1 and the code as field 2; reading back is left to the shared CREATOR.
 */
package app.appset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.safeparcel.SafeParcelWriter;

public final class StringIntParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringIntParcel> CREATOR = new ModeTwoSwitchMap(1);
    public final int code;
    public final String name;

    public StringIntParcel(String name, int code) {
        this.name = name;
        this.code = code;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 1, this.name);
        // The int field gets a hand-written header for field 2 with size 4, which is the byte
        // count of the int written right after it.
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
