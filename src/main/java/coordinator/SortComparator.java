/*
 * Applies one comparison rule chosen by the mode given at construction, and each mode casts both
 * arguments to its own type. The modes cover view elevation, view top, several integer-field
 * orders, prefetch-task priority, position in KeyOrder.keys, a two-level key and boxed longs. Mode
 * 8 uses Long.compare, while modes 1, 3 to 6 and the default subtract ints. Any mode above 8 falls
 * into the IndexedItem branch.
 */
package coordinator;

import order.KeyOrder;

import recycler.OrderedItem;
import recycler.PrefetchTask;

import views.ViewElevation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.Preconditions;

import items.IndexedItem;

import keys.SortKey;

import sorting.RankedItem;

import java.util.Comparator;
import java.util.List;

public final class SortComparator implements Comparator {
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.mode) {
            case 0:
                View view = (View) first;
                View view2 = (View) second;
                // Higher Z sorts first: a view at Z 8 comes before one at Z 2, and equal Z gives
                // 0.
                float elevation = ViewElevation.getZ(view);
                float elevation2 = ViewElevation.getZ(view2);
                if (elevation > elevation2) {
                    return -1;
                }
                if (elevation < elevation2) {
                    return 1;
                }
                return 0;
            case 1:
                OrderedItem item = (OrderedItem) first;
                OrderedItem item2 = (OrderedItem) second;
                return item.order - item2.order;
            case 2:
                PrefetchTask task = (PrefetchTask) first;
                PrefetchTask task2 = (PrefetchTask) second;
                // Tasks with a RecyclerView come before tasks without one. When both match on
                // that, immediate tasks come first, then higher velocity, then smaller distance.
                // For example, velocities 5 and 3 give 3 - 5 = -2, so the faster task comes first.
                RecyclerView recyclerView = task.recyclerView;
                int result = 1;
                if ((recyclerView == null) != (task2.recyclerView == null)) {
                    if (recyclerView != null) {
                        return -1;
                    }
                } else {
                    boolean immediate = task.immediate;
                    if (immediate != task2.immediate) {
                        if (immediate) {
                            return -1;
                        }
                    } else {
                        int velocityDiff = task2.velocity - task.velocity;
                        if (velocityDiff == 0) {
                            int distanceDiff = task.distance - task2.distance;
                            if (distanceDiff != 0) {
                                return distanceDiff;
                            }
                            return 0;
                        }
                        return velocityDiff;
                    }
                }
                // Reached only when the second task wins on RecyclerView presence or immediacy.
                return result;
            case 3:
                String str = (String) first;
                String str2 = (String) second;
                List keys = KeyOrder.keys;
                // A string missing from keys gets index -1, so it sorts before every listed key.
                return keys.indexOf(str) - keys.indexOf(str2);
            case 4:
                View view3 = (View) first;
                View view4 = (View) second;
                // Ascending by top edge, so views higher on screen come first.
                return view3.getTop() - view4.getTop();
            case 5:
                RankedItem ranked = (RankedItem) first;
                RankedItem ranked2 = (RankedItem) second;
                return ranked.rank - ranked2.rank;
            case 6:
                int[] pair = (int[]) first;
                int[] pair2 = (int[]) second;
                // Only the first element of each array is compared.
                return pair[0] - pair2[0];
            case 7:
                SortKey sortKey = (SortKey) first;
                SortKey sortKey2 = (SortKey) second;
                // Preconditions.checkNotNull throws NullPointerException on a null key.
                Preconditions.checkNotNull(sortKey);
                Preconditions.checkNotNull(sortKey2);
                int order = 1;
                // Sorts by primary ascending, then by secondary ascending. For example, (1,5)
                // comes before (2,0), and (1,3) before (1,4).
                int primary = sortKey.primary;
                int primary2 = sortKey2.primary;
                if (primary != primary2) {
                    if (primary < primary2) {
                        order = -1;
                    }
                } else {
                    int secondary = sortKey.secondary;
                    int secondary2 = sortKey2.secondary;
                    if (secondary == secondary2) {
                        return 0;
                    }
                    if (secondary <= secondary2) {
                        order = -1;
                    }
                }
                return order;
            case 8:
                // Unboxes both values, so a null element throws NullPointerException.
                return Long.compare(((Long) first).longValue(), ((Long) second).longValue());
            default:
                IndexedItem indexed = (IndexedItem) first;
                IndexedItem indexed2 = (IndexedItem) second;
                return indexed.index - indexed2.index;
        }
    }
}
