/*
 * Keeps a view's saved state plus a sparse map of child states keyed by int. writeToParcel emits
 * the count, then a key array, then a parallel Parcelable array. The Parcel constructor reads them
 * back in that same order, so both sides must change together.
 */
package coordinator;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import parcel.ParcelCreator;

import state.ViewSavedState;

public final class SavedState extends ViewSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = (Parcelable.Creator) new ParcelCreator(2);
    public SparseArray childStates;

    public SavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        int count = parcel.readInt();
        // readIntArray fills an existing array and rejects a length mismatch, which is why the
        // count is read first.
        int[] keys = new int[count];
        parcel.readIntArray(keys);
        // The given loader is used so that child state classes from the app can be resolved.
        Parcelable[] states = parcel.readParcelableArray(loader);
        this.childStates = new SparseArray(count);
        for (int i = 0; i < count; i++) {
            this.childStates.append(keys[i], states[i]);
        }
    }

    public SavedState(Parcelable superState) {
        // childStates stays null until the owner assigns it.
        super(superState);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        SparseArray states = this.childStates;
        // A null map is written as count 0 with empty arrays, so reading it back gives an empty
        // map rather than null.
        int size = states != null ? states.size() : 0;
        dest.writeInt(size);
        int[] keys = new int[size];
        Parcelable[] values = new Parcelable[size];
        for (int i = 0; i < size; i++) {
            keys[i] = this.childStates.keyAt(i);
            values[i] = (Parcelable) this.childStates.valueAt(i);
        }
        dest.writeIntArray(keys);
        dest.writeParcelableArray(values, flags);
    }
}
