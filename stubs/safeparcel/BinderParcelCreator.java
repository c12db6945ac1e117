// Stand-in for the GMS SafeParcelable CREATOR switch of the parcel copies in
// app/parcel: kind 2 reads a BooleanBinderParcel (1 boolean, 2 binder), kind 3 a BinderPairParcel
// (1 boolean, 2 and 3 binders), with the real SafeParcelReader. The parcel classes are looked up by
// name so this stand-in compiles on its own.
package safeparcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BinderParcelCreator<T> implements Parcelable.Creator<T> {
    private final int kind;

    public BinderParcelCreator(int kind) {
        this.kind = kind;
    }

    private Class<?> parcelClass() throws ClassNotFoundException {
        return Class.forName(kind == 2 ? "app.parcel.BooleanBinderParcel" : "app.parcel.BinderPairParcel");
    }

    @SuppressWarnings("unchecked")
    @Override
    public T createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        IBinder first = null;
        IBinder second = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    first = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    second = SafeParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Unlike a generated SafeParcelable creator, which calls the parcel's constructor
        // directly, this stub finds the class and constructor by name, so a missing class or a
        // changed constructor only fails here, at run time, as an IllegalStateException.
        try {
            if (kind == 2) {
                return (T) parcelClass().getConstructor(boolean.class, IBinder.class).newInstance(flag, first);
            }
            return (T) parcelClass().getConstructor(boolean.class, IBinder.class, IBinder.class)
                    .newInstance(flag, first, second);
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
}
