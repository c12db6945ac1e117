// Stand-in for cardview's CardViewDelegate (library internal, renamed widget.CardViewHelper: o = the card, n = its background, r = setShadowPadding) used by cardview/helper/MaterialCardViewHelper.
package widget;

import android.graphics.Rect;
import android.view.View;

public class CardViewHelper {
    public final Object o;
    public Object n;
    public final Rect shadowPadding = new Rect();

    public CardViewHelper(Object card, Object background) {
        this.o = card;
        this.n = background;
    }

    /** Pads the card by the shadow's size. */
    public void r(int left, int top, int right, int bottom) {
        shadowPadding.set(left, top, right, bottom);
        if (o instanceof View) {
            ((View) o).setPadding(left, top, right, bottom);
        }
    }
}
