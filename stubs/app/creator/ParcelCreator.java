// Stand-in for the library-internal Parcelable creator switch (renamed app.creator.ParcelCreator)
// of the Material ExtendableSavedState copy: kind 11 reads an app.savedstate.ExtendableSavedState
// with its (Parcel, ClassLoader) constructor. The class is looked up by name so that this
// stand-in compiles on its own.
package app.creator;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator<T> implements Parcelable.ClassLoaderCreator<T> {
    private final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    private static Class<?> stateClass() throws ClassNotFoundException {
        return Class.forName("app.savedstate.ExtendableSavedState");
    }

    @Override
    public T createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T createFromParcel(Parcel parcel, ClassLoader loader) {
        try {
            return (T) stateClass().getConstructor(Parcel.class, ClassLoader.class).newInstance(parcel, loader);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("creator kind " + kind, e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public T[] newArray(int size) {
        try {
            return (T[]) java.lang.reflect.Array.newInstance(stateClass(), size);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
