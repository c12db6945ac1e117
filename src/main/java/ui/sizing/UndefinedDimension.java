/*
 * A single shared marker for a size that has no value, printed as Dimension.Undefined.
 */
package ui.sizing;

public final class UndefinedDimension extends com.bumptech.glide.c_2 {
    public static final UndefinedDimension UNDEFINED = new UndefinedDimension();

    @Override
    public final String toString() {
        return "Dimension.Undefined";
    }
}
