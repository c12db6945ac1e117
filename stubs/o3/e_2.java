// Stand-in for the GMS SafeParcelWriter under its renamed name (o3.e_2) as the parcel copies in
// app/parcel call it (M = begin object header, Q = field header, E = binder field, P = finish);
// hands on to the real SafeParcelWriter. a(...) is the suspend helper app/util/StateContinuation
// resumes (lifecycle withStarted's body): it has nothing left to do once resumed.
package o3;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class e_2 {
    private e_2() {
    }

    /** Begins the object header (the magic is the one the real writer writes, 20293). */
    public static int M(Parcel parcel, int magic) {
        return SafeParcelWriter.beginObjectHeader(parcel);
    }

    /** A field header: id in the low 16 bits, size in the high 16. */
    public static void Q(Parcel parcel, int id, int size) {
        parcel.writeInt((size << 16) | id);
    }

    public static void E(Parcel parcel, int id, IBinder binder) {
        SafeParcelWriter.writeIBinder(parcel, id, binder, false);
    }

    public static void P(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static Object a(Object owner, kotlin.coroutines.Continuation<?> continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
