/*
 * Represents a size in pixels that must be positive. Two instances are equal when their pixel
 * counts match, and that count also serves as the hash and the string form.
 */
package ui.sizing;

public final class PixelDimension extends com.bumptech.glide.c_2 {
    public final int pixels;

    public PixelDimension(int pixels) {
        this.pixels = pixels;
        if (!(pixels > 0)) {
            throw new IllegalArgumentException("px must be > 0.".toString());
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof PixelDimension) && this.pixels == ((PixelDimension) other).pixels;
    }

    @Override
    public final int hashCode() {
        // Equal pixel counts give equal hashes, which keeps this consistent with equals.
        return this.pixels;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.pixels);
    }
}
