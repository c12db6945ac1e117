// Stand-in for a renamed holder class (androidx.fragment.app.M_2): keeps an owner, a kind and the
// object `n` it holds (a GMS client connection for the app's dispatcher kind 24).
package androidx.fragment.app;

public class M_2 {
    public Object owner;
    public int kind;
    public Object n;

    public M_2() {
    }

    public M_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
