// Stand-in for a library pair (renamed pair.ValuePair) held by library/version/ComponentHolder; no job of the app reaches it.
package pair;

public class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
