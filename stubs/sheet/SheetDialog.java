// Stand-in for material's BottomSheetDialog (library internal fields) that library/version/ComponentHolder's bottom-sheet-insets role reads; no job of the app reaches it.
package sheet;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class SheetDialog extends Dialog {
    public EdgeToEdgeHandler edgeToEdgeHandler;
    public BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>();
    public View container;

    public SheetDialog(Context context) {
        super(context);
    }
}
