/*
 * Static groups of attribute resource ids, each usable as a styleable set when reading a
 * TypedArray. An attribute's index in the results is its position in its array, so order matters.
 */
package ui.theme;

public abstract class ThemeStyleables {
    public static final int[] attrsGroup01 = {16842960, 2130969015, 2130969080, 2130969093, 2130969295, 2130969611,
            2130969612, 2130969613, 2130969614, 2130969615, 2130969661};
    public static final int[] attrsGroup02 = {16842755, 16843245, 2130968653, 2130969562};
    public static final int[] attrsGroup03 = {16844014, 2130968580, 2130969484, 2130970020};
    public static final int[] attrsGroup04 = {2130969784};
    public static final int[] attrsGroup05 = {16842753, 16842960, 2130969667};
}
