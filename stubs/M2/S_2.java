// Stand-in for a GMS AIDL interface (renamed M2.S_2) that app/parcel/BinderPairParcel holds.
package M2;

import android.os.IInterface;

public interface S_2 extends IInterface {
}
