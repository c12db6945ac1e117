/*
 * Saved view state that carries a map of string keys to Bundles alongside the parent's state. It
 * writes the entries to a Parcel as a count, then a key array, then a Bundle array. The parcel
 * constructor reads them back in that order and pairs keys with bundles by index.
 */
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

    /**
     * For example, two entries mapping a to b1 and b to b2 arrive as 2, [a, b], [b1, b2] and are
     * put back as the same two pairs.
     */
    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int count = parcel.readInt();
        String[] keys = new String[count];
        parcel.readStringArray(keys);
        Bundle[] bundles = new Bundle[count];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        this.states = new IndexedArrayMap(count);
        for (int i = 0; i < count; i++) {
            this.states.put(keys[i], bundles[i]);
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
        int size = map.size;
        // The size is written first so the reader can size both arrays before reading them.
        parcel.writeInt(size);
        String[] keys = new String[size];
        Bundle[] bundles = new Bundle[size];
        for (int i = 0; i < size; i++) {
            keys[i] = (String) map.keyAt(i);
            bundles[i] = (Bundle) map.valueAt(i);
        }
        parcel.writeStringArray(keys);
        parcel.writeTypedArray(bundles, 0);
    }

    /**
     * Wraps the given parent state with an empty map.
     */
    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        this.states = new IndexedArrayMap(0);
    }
}
