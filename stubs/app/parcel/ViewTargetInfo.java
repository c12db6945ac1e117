// Stand-in for the library-internal Parcelable.Creator switch (Coil parcel creators) that
// app/cache/CacheKey names app.parcel.ViewTargetInfo: kind 21 reads a CacheKey back in the order
// CacheKey.writeToParcel writes it (key, entry count, key/value pairs).
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Array;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ViewTargetInfo<T> implements Parcelable.Creator<T> {
    private final int kind;

    public ViewTargetInfo(int kind) {
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T createFromParcel(Parcel parcel) {
        if (kind != 21) {
            throw new UnsupportedOperationException("creator kind " + kind);
        }
        String key = parcel.readString();
        int size = parcel.readInt();
        Map<String, String> extras = new LinkedHashMap<>(size);
        for (int i = 0; i < size; i++) {
            extras.put(parcel.readString(), parcel.readString());
        }
        try {
            return (T) cacheKeyClass().getConstructor(String.class, Map.class).newInstance(key, extras);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public T[] newArray(int size) {
        try {
            return (T[]) Array.newInstance(cacheKeyClass(), size);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Looked up by name so that this stand-in compiles before app.cache does. */
    private static Class<?> cacheKeyClass() throws ClassNotFoundException {
        return Class.forName("app.cache.CacheKey");
    }
}
