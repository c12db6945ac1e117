// Stand-in for androidx.customview's AbsSavedState under the name library copies use (state.ViewSavedState);
// hands on to the real class.
package state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public abstract class ViewSavedState extends AbsSavedState {
    protected ViewSavedState(Parcelable superState) {
        super(superState);
    }

    protected ViewSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
