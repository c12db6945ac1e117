// Stand-in for material's always-stateful shape drawable of the Lollipop FAB impl under its renamed name (P3.j):
// a MaterialShapeDrawable that reports itself stateful.
package P3;

import Z3.g_2;
import Z3.k_2;

public class j extends g_2 {
    public j(k_2 shapeAppearance) {
        super(shapeAppearance);
    }

    @Override
    public boolean isStateful() {
        return true;
    }
}
