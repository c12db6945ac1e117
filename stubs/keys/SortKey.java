// Stand-in for a library key ordered by primary then secondary (keys.SortKey), as SortComparator mode 7 reads it.
package keys;

public class SortKey {
    public int primary;
    public int secondary;
}
