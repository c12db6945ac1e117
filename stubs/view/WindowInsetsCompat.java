// Stand-in for a window-insets value (androidx.core WindowInsetsCompat as renamed view.WindowInsetsCompat) passed through library/version/ComponentHolder's bottom-sheet role; no job of the app reaches it.
package view;

public class WindowInsetsCompat {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public WindowInsetsCompat(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
