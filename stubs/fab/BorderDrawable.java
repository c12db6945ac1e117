// Stand-in for material's FAB BorderDrawable: a stroked outline of width h whose
// colour is m, picked from the tint p for the drawable state; i, j, k, l are the four edge colours set by callers.
package fab;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Strokes a plain oval in colour m, unlike Material's BorderDrawable, which paints its border with
 * a gradient built from the four edge colours along the shape's outline; here i to l and
 * shapeAppearance go unread, and h only turns drawing on.
 */
public class BorderDrawable extends Drawable {
    public final ShapeAppearanceModel shapeAppearance;
    public final Paint b = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float h;
    public int i;
    public int j;
    public int k;
    public int l;
    public int m;
    public boolean n = true;
    public ColorStateList p;
    private final RectF bounds = new RectF();

    public BorderDrawable(ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        b.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas) {
        if (h <= 0) {
            return;
        }
        b.setColor(m);
        Rect r = getBounds();
        float half = b.getStrokeWidth() / 2f;
        bounds.set(r.left + half, r.top + half, r.right - half, r.bottom - half);
        canvas.drawOval(bounds, b);
        n = false;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        if (p != null) {
            int color = p.getColorForState(state, m);
            if (color != m) {
                m = color;
                n = true;
                return true;
            }
        }
        return super.onStateChange(state);
    }

    @Override
    public boolean isStateful() {
        return (p != null && p.isStateful()) || super.isStateful();
    }

    @Override
    public void setAlpha(int alpha) {
        b.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        b.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return h > 0 ? PixelFormat.TRANSLUCENT : PixelFormat.TRANSPARENT;
    }
}
