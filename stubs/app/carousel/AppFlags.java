// Stand-in for a carousel keyline (the library's KeylineState.Keyline), the element type the
// first commit's CarouselDecoration casts its draw items to.
package app.carousel;

public final class AppFlags {
    public final float locOffset;

    public AppFlags(float locOffset) {
        this.locOffset = locOffset;
    }
}
