// Stand-in for the CREATOR switch of the app-set-id parcels (library internal copied in
// app/appset): mode 0 reads a StringPairParcel, mode 1 a StringIntParcel, with the real
// GMS SafeParcelReader.
package app.appset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ModeTwoSwitchMap<T> implements Parcelable.Creator<T> {
    private final int mode;

    public ModeTwoSwitchMap(int mode) {
        this.mode = mode;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String first = null;
        String second = null;
        int code = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int id = SafeParcelReader.getFieldId(header);
            if (id == 1) {
                first = SafeParcelReader.createString(parcel, header);
            } else if (id == 2 && mode == 0) {
                second = SafeParcelReader.createString(parcel, header);
            } else if (id == 2) {
                code = SafeParcelReader.readInt(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        try {
            if (mode == 0) {
                return (T) parcelClass().getConstructor(String.class, String.class).newInstance(first, second);
            }
            return (T) parcelClass().getConstructor(String.class, int.class).newInstance(first, code);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public T[] newArray(int size) {
        try {
            return (T[]) java.lang.reflect.Array.newInstance(parcelClass(), size);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Looked up by name so that this stand-in compiles before app.appset does. */
    private Class<?> parcelClass() throws ClassNotFoundException {
        return Class.forName(mode == 0 ? "app.appset.StringPairParcel" : "app.appset.StringIntParcel");
    }
}
