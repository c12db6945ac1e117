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
 * Library copy of material's floating action button impl: the button s, its shadow delegate t, the shape
 * drawable b, ripple c, border d and content background e, elevation h, hovered/focused translationZ i, pressed
 * translationZ j_2, and the minimum touch target k that applies when f is set.
 */
public abstract class FloatingButtonImpl {
    public static final TimeInterpolator z = new FastOutLinearInInterpolator();
    public static final int[] E = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] F = {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] G = {android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] H = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    public static final int[] I = {android.R.attr.state_enabled};
    public static final int[] J_3 = {};

    public final FloatingActionButton s;
    public final ShadowViewDelegate t;
    public ShapeAppearanceModel a_3;
    public MaterialShapeDrawable b;
    public Drawable c;
    public fab.BorderDrawable d;
    public Drawable e;
    public boolean f = true;
    public float h;
    public float i;
    public float j_2;
    public int k;
    /** Last view rotation seen by the pre-draw listener. */
    public float rotation;
    private final Rect padding = new Rect();

    public FloatingButtonImpl(FloatingActionButton button, ShadowViewDelegate shadowDelegate) {
        this.s = button;
        this.t = shadowDelegate;
        this.rotation = button.getRotation();
    }

    /** Current elevation. */
    public abstract float e();

    /** Padding that leaves room for the shadow at the highest elevation the button reaches. */
    public void f(Rect rect) {
        int pad = (int) Math.ceil(e() + j_2);
        rect.set(pad, pad, pad, pad);
    }

    public abstract void g(ColorStateList backgroundTint, PorterDuff.Mode backgroundTintMode, ColorStateList rippleColor, int borderWidth);

    public abstract void h();

    public abstract void i();

    public abstract void j(int[] states);

    public abstract void k(float elevation, float translationZ, float pressedTranslationZ);

    public void m(ColorStateList rippleColor) {
        if (c != null) {
            c.setTintList(RippleUtils.sanitizeRippleDrawableColor(rippleColor));
        }
    }

    /** Whether the padding from f() is to be applied. */
    public abstract boolean o();

    public abstract void p();

    /** Recomputes the padding and hands it to the shadow delegate. */
    public void q() {
        f(padding);
        t.setShadowPadding(padding.left, padding.top, padding.right, padding.bottom);
    }

    /** Keeps the shape's compat shadow turned with the view. */
    public void onRotationChanged() {
        if (b != null) {
            b.setShadowCompatRotation((int) rotation);
        }
    }
}
