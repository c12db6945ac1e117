// Stand-in for coil's Size (renamed ui.sizing.ResolvedSize) produced for ui/sizing/PreDrawListener; no job of the app reaches it.
package ui.sizing;

public class ResolvedSize {
    public final int width;
    public final int height;

    public ResolvedSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
