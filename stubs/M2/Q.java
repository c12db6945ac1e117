// Stand-in for a GMS AIDL stub (renamed M2.Q): zzd = asInterface, wrapping a binder as S_2.
package M2;

import android.os.IBinder;

public final class Q {
    private Q() {
    }

    public static S_2 zzd(IBinder binder) {
        if (binder == null) {
            return null;
        }
        android.os.IInterface local = binder.queryLocalInterface("M2.S_2");
        if (local instanceof S_2) {
            return (S_2) local;
        }
        return () -> binder;
    }
}
