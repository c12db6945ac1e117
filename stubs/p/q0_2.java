// Stand-in for AppCompat's DropDownListView (package-private in androidx.appcompat.widget): the list of a
// drop-down popup whose selection can be hidden. Only SpinnerSelectionListener kind 1 (library code) names it.
package p;

import android.content.Context;
import android.widget.ListView;

public class q0_2 extends ListView {
    public boolean listSelectionHidden;

    public q0_2(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }
}
