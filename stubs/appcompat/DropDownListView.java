// Stand-in for AppCompat's DropDownListView (package-private in androidx.appcompat.widget): the list of a
// drop-down popup whose selection can be hidden. Only SpinnerSelectionListener kind 1 (library code) names it.
package appcompat;

import android.content.Context;
import android.widget.ListView;

public class DropDownListView extends ListView {
    public boolean listSelectionHidden;

    public DropDownListView(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }
}
