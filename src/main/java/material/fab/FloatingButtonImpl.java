package material.fab;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shadow.ShadowViewDelegate;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Library copy of material's floating action button impl; the minimum touch target applies when
 * ensureMinTouchTargetSize is set.
 */
public abstract class FloatingButtonImpl {
    public static final TimeInterpolator z = new FastOutLinearInInterpolator();
    public static final int[] E = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] F = {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] G = {android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] H = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    public static final int[] I = {android.R.attr.state_enabled};
    public static final int[] J_3 = {};

    public final FloatingActionButton view;
    public final ShadowViewDelegate shadowViewDelegate;
    public ShapeAppearanceModel shapeAppearance;
    public MaterialShapeDrawable shapeDrawable;
    public Drawable rippleDrawable;
    public fab.BorderDrawable borderDrawable;
    public Drawable contentBackground;
    public boolean ensureMinTouchTargetSize = true;
    public float elevation;
    public float hoveredFocusedTranslationZ;
    public float pressedTranslationZ;
    public int minTouchTargetSize;
    /** Last view rotation seen by the pre-draw listener. */
    public float rotation;
    private final Rect padding = new Rect();

    public FloatingButtonImpl(FloatingActionButton button, ShadowViewDelegate shadowDelegate) {
        this.view = button;
        this.shadowViewDelegate = shadowDelegate;
        this.rotation = button.getRotation();
    }

    /** Current elevation. */
    public abstract float e();

    /** Padding that leaves room for the shadow at the highest elevation the button reaches. */
    public void f(Rect rect) {
        int pad = (int) Math.ceil(e() + pressedTranslationZ);
        rect.set(pad, pad, pad, pad);
    }

    public abstract void g(ColorStateList backgroundTint, PorterDuff.Mode backgroundTintMode, ColorStateList rippleColor, int borderWidth);

    public abstract void h();

    public abstract void i();

    public abstract void j(int[] states);

    public abstract void k(float elevation, float translationZ, float pressedTranslationZ);

    public void m(ColorStateList rippleColor) {
        if (rippleDrawable != null) {
            rippleDrawable.setTintList(RippleUtils.sanitizeRippleDrawableColor(rippleColor));
        }
    }

    /** Whether the padding from f() is to be applied. */
    public abstract boolean o();

    public abstract void p();

    /** Recomputes the padding and hands it to the shadow delegate. */
    public void q() {
        f(padding);
        shadowViewDelegate.setShadowPadding(padding.left, padding.top, padding.right, padding.bottom);
    }

    /** Keeps the shape's compat shadow turned with the view. */
    public void onRotationChanged() {
        if (shapeDrawable != null) {
            shapeDrawable.setShadowCompatRotation((int) rotation);
        }
    }
}
