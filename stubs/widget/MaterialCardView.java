// Stand-in for MaterialCardView internals as cardview/helper/MaterialCardViewHelper reads them (v = checked, o = content padding, q = the CardView delegate, getCardViewRadius and setBackgroundInternal, package-private in material); it is a real MaterialCardView.
package widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class MaterialCardView extends com.google.android.material.card.MaterialCardView {
    public boolean v;
    public final Rect o = new Rect();
    public CardViewHelper q;

    public MaterialCardView(Context context) {
        super(context);
        q = new CardViewHelper(this, getBackground());
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        v = checked;
    }

    public float getCardViewRadius() {
        return getRadius();
    }

    public void setBackgroundInternal(Drawable drawable) {
        super.setBackgroundDrawable(drawable);
    }
}
