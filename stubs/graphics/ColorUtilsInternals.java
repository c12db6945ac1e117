// Stand-in for a private member of androidx.core's ColorUtils that library copies read:
// tempArray = its per-thread scratch array (TEMP_ARRAY).
package graphics;

public final class ColorUtilsInternals {
    public static final ThreadLocal<double[]> tempArray = new ThreadLocal<>();

    private ColorUtilsInternals() {
    }
}
