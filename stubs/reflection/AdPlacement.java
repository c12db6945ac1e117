// Stand-in for androidx.webkit's BoundaryInterfaceReflectionUtil (renamed reflection.AdPlacement) used by library/version/ComponentHolder's web-message role; hands on to the real one.
package reflection;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

import java.lang.reflect.InvocationHandler;

public final class AdPlacement {
    private AdPlacement() {}

    public static <T> T castTo(Class<T> clazz, InvocationHandler handler) {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(clazz, handler);
    }
}
