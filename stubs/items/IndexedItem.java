// Stand-in for a library item ordered by an int index (items.IndexedItem.index), as SortComparator reads it.
package items;

public class IndexedItem {
    public int index;
}
