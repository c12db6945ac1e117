// Stand-in for material's ShapeAppearanceModel under renamed members (a..d corner treatments, f..h top-right/bottom-right/bottom-left corner sizes, e top-left, f() = toBuilder()) used by cardview/helper/MaterialCardViewHelper.
package shape;

public class ShapeAppearanceModel {
    public final core.DateUtils a;
    public final core.DateUtils b;
    public final core.DateUtils c;
    public final core.DateUtils d;
    public final CornerSize e;
    public final CornerSize f;
    public final CornerSize g;
    public final CornerSize h;

    public ShapeAppearanceModel(core.DateUtils treatment, float cornerSize) {
        a = treatment;
        b = treatment;
        c = treatment;
        d = treatment;
        e = new CornerSize(cornerSize);
        f = new CornerSize(cornerSize);
        g = new CornerSize(cornerSize);
        h = new CornerSize(cornerSize);
    }

    public ShapeAppearanceModel() {
        this(new RoundedCornerTreatment(), 0f);
    }

    /** A builder starting from this model. */
    public ShapeAppearanceBuilder f() {
        return new ShapeAppearanceBuilder(a, e.size);
    }
}
