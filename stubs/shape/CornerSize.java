// Stand-in for material's CornerSize (renamed shape.CornerSize; a = getCornerSize(bounds)) used by cardview/helper/MaterialCardViewHelper's shape copies.
package shape;

import android.graphics.RectF;

public class CornerSize {
    public final float size;

    public CornerSize(float size) {
        this.size = size;
    }

    public float a(RectF bounds) {
        return size;
    }
}
