// Stand-in for material's ShapeAppearanceModel.Builder (renamed shape.ShapeAppearanceBuilder: c = setAllCornerSizes, a = build).
package shape;

/**
 * Unlike material's builder, all corners share one treatment and size.
 */
public class ShapeAppearanceBuilder {
    private core.DateUtils treatment;
    private float cornerSize;

    public ShapeAppearanceBuilder(core.DateUtils treatment, float cornerSize) {
        this.treatment = treatment;
        this.cornerSize = cornerSize;
    }

    public ShapeAppearanceBuilder c(float size) {
        cornerSize = size;
        return this;
    }

    public ShapeAppearanceModel a() {
        return new ShapeAppearanceModel(treatment, cornerSize);
    }
}
