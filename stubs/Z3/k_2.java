// Stand-in for material's ShapeAppearanceModel under its renamed name (Z3.k_2); hands on to the real class.
package Z3;

import com.google.android.material.shape.ShapeAppearanceModel;

public class k_2 extends ShapeAppearanceModel {
    public k_2() {
        super();
    }
}
