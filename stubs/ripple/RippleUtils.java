// Stand-in for material's RippleUtils (renamed ripple.RippleUtils; a = the pressed state set) read by cardview/helper/MaterialCardViewHelper.
package ripple;

public final class RippleUtils {
    private RippleUtils() {}

    public static final int[] a = {android.R.attr.state_pressed};
}
