// Stand-in for AppCompat's ListPopupWindow state (its drop-down list field, package-private there) read by
// SpinnerSelectionListener kind 1 (library code).
package appcompat;

public class ListPopupWindow {
    public DropDownListView o;
}
