package app.savedstate;

import app.collection.IndexedArrayMap;
import app.creator.ParcelCreator;
import androidx.customview.view.AbsSavedState;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ExtendableSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new ParcelCreator(11);
    public final IndexedArrayMap states;

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Reading order must match writeToParcel: count, then keys, then bundles. Keys and bundles
        // pair up by index.
        int readInt = parcel.readInt();
        String[] strArr = new String[readInt];
        parcel.readStringArray(strArr);
        Bundle[] bundleArr = new Bundle[readInt];
        parcel.readTypedArray(bundleArr, Bundle.CREATOR);
        this.states = new IndexedArrayMap(readInt);
        for (int i = 0; i < readInt; i++) {
            this.states.put(strArr[i], bundleArr[i]);
        }
    }

    @Override
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        IndexedArrayMap map = this.states;
        // Keys and bundles are flattened into parallel arrays of equal length. An empty map writes
        // count 0 and two empty arrays.
        int size = map.size;
        parcel.writeInt(size);
        String[] strArr = new String[size];
        Bundle[] bundleArr = new Bundle[size];
        for (int i2 = 0; i2 < size; i2++) {
            strArr[i2] = (String) map.keyAt(i2);
            bundleArr[i2] = (Bundle) map.valueAt(i2);
        }
        parcel.writeStringArray(strArr);
        parcel.writeTypedArray(bundleArr, 0);
    }

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        // Starts with no stored states.
        this.states = new IndexedArrayMap(0);
    }
}
