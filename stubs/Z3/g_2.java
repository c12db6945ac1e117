// Stand-in for material's MaterialShapeDrawable under its renamed name (Z3.g_2; k = initializeElevationOverlay);
// hands on to the real class.
package Z3;

import android.content.Context;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public class g_2 extends MaterialShapeDrawable {
    public g_2(ShapeAppearanceModel shapeAppearance) {
        super(shapeAppearance);
    }

    public void k(Context context) {
        initializeElevationOverlay(context);
    }
}
