// Stand-in for material's MaterialShapeDrawable under renamed members (m.a = shape model, k = initializeElevationOverlay, p = shadow compat setting, i = top-left resolved corner size, h = bounds, l = isRoundRect, I = shadow flag) used by cardview/helper/MaterialCardViewHelper; draws its shape as a rounded rectangle.
package shape;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

public class MaterialShapeDrawable extends GradientDrawable {
    /** The drawable's state: a = its shape model. */
    public static final class State {
        public ShapeAppearanceModel a;

        State(ShapeAppearanceModel model) {
            a = model;
        }
    }

    public final State m;
    public boolean I;

    public MaterialShapeDrawable() {
        this(new ShapeAppearanceModel());
    }

    public MaterialShapeDrawable(ShapeAppearanceModel model) {
        m = new State(model);
        applyModel();
    }

    public MaterialShapeDrawable(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(new ShapeAppearanceModel());
    }

    public void setShapeAppearanceModel(ShapeAppearanceModel model) {
        m.a = model;
        applyModel();
    }

    private void applyModel() {
        setCornerRadius(m.a.e.size);
    }

    /** Elevation overlay setup; the stand-in draws no overlay. */
    public void k(Context context) {
    }

    /** Shadow compatibility mode; the stand-in draws no shadow. */
    public void p() {
    }

    public RectF h() {
        return new RectF(getBounds());
    }

    public float i() {
        return m.a.e.a(h());
    }

    /** Whether every corner is rounded alike. */
    public boolean l() {
        ShapeAppearanceModel model = m.a;
        return model.a instanceof RoundedCornerTreatment && model.b instanceof RoundedCornerTreatment
                && model.c instanceof RoundedCornerTreatment && model.d instanceof RoundedCornerTreatment;
    }
}
