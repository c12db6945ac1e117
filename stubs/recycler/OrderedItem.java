// Stand-in for a library item ordered by an int (recycler.OrderedItem.order), as SortComparator mode 1 reads it.
package recycler;

public class OrderedItem {
    public int order;
}
