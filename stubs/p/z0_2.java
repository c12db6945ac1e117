// Stand-in for AppCompat's ListPopupWindow state (its drop-down list field, package-private there) read by
// SpinnerSelectionListener kind 1 (library code).
package p;

public class z0_2 {
    public q0_2 o;
}
