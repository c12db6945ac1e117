/*
 * Wraps a caller's callback so that a font fetched later is also set on a specific TextPaint,
 * using the appearance's rules for style faking, size and letter spacing.
 */
package app.typography;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class PaintFontCallback extends TextAppearanceFontCallback {
    public final TextAppearance appearance;
    public final TextAppearanceFontCallback delegate;
    public final Context context;
    public final TextPaint paint;

    public PaintFontCallback(TextAppearance textAppearance, Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
        this.appearance = textAppearance;
        this.context = context;
        this.paint = textPaint;
        this.delegate = callback;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        // The paint keeps the fallback typeface that applyFontToPaint set before starting the
        // fetch.
        this.delegate.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        // The paint is updated before the delegate runs, so the delegate already sees the new
        // typeface on it.
        this.appearance.applyTypefaceToPaint(this.context, this.paint, typeface);
        this.delegate.onFontRetrieved(typeface, fontResolvedSynchronously);
    }
}
