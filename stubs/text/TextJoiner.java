// Stand-in for a string-building helper (library internal, renamed text.TextJoiner) that library/version/LibraryVersion's toString calls: appends the value and the closing text.
package text;

public final class TextJoiner {
    private TextJoiner() {}

    public static String join(StringBuilder builder, Object value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
