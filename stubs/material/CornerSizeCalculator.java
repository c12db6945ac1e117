// Stand-in for cardview's RoundRectDrawable state (library internal, renamed material.CornerSizeCalculator: e = padding, a = radius) read by cardview/helper/MaterialCardViewHelper.
package material;

public class CornerSizeCalculator {
    public float e;
    public float a;

    public CornerSizeCalculator(float radius, float padding) {
        this.a = radius;
        this.e = padding;
    }
}
