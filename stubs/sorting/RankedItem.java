// Stand-in for a library item ordered by rank (sorting.RankedItem.rank), as SortComparator mode 5 reads it.
package sorting;

public class RankedItem {
    public int rank;
}
