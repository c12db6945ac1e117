// Stand-in for material's always-stateful shape drawable of the Lollipop FAB impl:
// a MaterialShapeDrawable that reports itself stateful.
package fab;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public class AlwaysStatefulMaterialShapeDrawable extends MaterialShapeDrawable {
    public AlwaysStatefulMaterialShapeDrawable(ShapeAppearanceModel shapeAppearance) {
        super(shapeAppearance);
    }

    @Override
    public boolean isStateful() {
        return true;
    }
}
