// Stand-in for a library's ordered key list (order.KeyOrder.keys) that SortComparator mode 3 sorts strings by.
package order;

import java.util.ArrayList;
import java.util.List;

public final class KeyOrder {
    private KeyOrder() {}

    public static final List<String> keys = new ArrayList<>();
}
