// Stand-in for MaterialCardViewHelper's inset drawable (library internal, cardview.helper.CardInsetDrawable): an InsetDrawable that reports no minimum size of its own.
package cardview.helper;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

public class CardInsetDrawable extends InsetDrawable {
    public CardInsetDrawable(Drawable drawable, int left, int top, int right, int bottom) {
        super(drawable, left, top, right, bottom);
    }

    @Override
    public int getMinimumWidth() {
        return -1;
    }

    @Override
    public int getMinimumHeight() {
        return -1;
    }
}
