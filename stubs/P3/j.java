// Stand-in for material's always-stateful shape drawable of the Lollipop FAB impl under its renamed name (P3.j):
// a MaterialShapeDrawable that reports itself stateful.
package P3;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public class j extends MaterialShapeDrawable {
    public j(ShapeAppearanceModel shapeAppearance) {
        super(shapeAppearance);
    }

    @Override
    public boolean isStateful() {
        return true;
    }
}
