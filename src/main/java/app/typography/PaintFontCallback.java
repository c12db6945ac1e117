package app.typography;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.bumptech.glide.c_2;

/**
 * Applies a fetched typeface to the paint before forwarding. Failures are only forwarded, so the
 * paint keeps its current typeface.
 */
public final class PaintFontCallback extends c_2 {
    public final TextAppearance appearance;
    public final c_2 delegate;
    public final Context context;
    public final TextPaint paint;

    public PaintFontCallback(TextAppearance textAppearance, Context context, TextPaint textPaint, c_2 callback) {
        this.appearance = textAppearance;
        this.context = context;
        this.paint = textPaint;
        this.delegate = callback;
    }

    @Override
    public final void r(int i) {
        this.delegate.r(i);
    }

    @Override
    public final void s(Typeface typeface, boolean z) {
        // The paint is updated first, so it is already set when the delegate runs.
        this.appearance.applyTypefaceToPaint(this.context, this.paint, typeface);
        this.delegate.s(typeface, z);
    }
}
