// Stand-in for the GMS SafeParcelWriter calls under the form the first commit's parcel copies use
// (app.safeparcel.SafeParcelWriter); hands on to the real
// com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.
package app.safeparcel;

import android.os.Parcel;

public final class SafeParcelWriter {
    private SafeParcelWriter() {
    }

    /** Begins the object header; the magic is the one the real writer always writes (20293). */
    public static int beginObjectHeader(Parcel parcel, int magic) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, id, value, false);
    }

    /** A field header: id in the low 16 bits, size in the high 16 (sizes up to 0xFFFE). */
    public static void writeHeader(Parcel parcel, int id, int size) {
        parcel.writeInt((size << 16) | id);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
