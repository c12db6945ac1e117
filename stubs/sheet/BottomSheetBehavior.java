// Stand-in for material's BottomSheetBehavior as library/version/ComponentHolder's bottom-sheet-insets role reads it (callback list under the renamed field i0); no job of the app reaches it.
package sheet;

import android.view.View;

import java.util.ArrayList;

public class BottomSheetBehavior<V extends View> extends com.google.android.material.bottomsheet.BottomSheetBehavior<V> {
    /** The sheet's state callbacks. */
    public final ArrayList<com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback> i0 = new ArrayList<>();
}
