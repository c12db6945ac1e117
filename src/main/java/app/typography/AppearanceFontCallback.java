/*
 * Receives the result of an asynchronous font load for a TextAppearance. It records the result on
 * the appearance, then forwards it to a Material TextAppearanceFontCallback.
 */
package app.typography;

import android.graphics.Typeface;

import app.res.FontHolder;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class AppearanceFontCallback extends FontHolder {
    public final TextAppearance appearance;
    public final TextAppearanceFontCallback delegate;

    public AppearanceFontCallback(TextAppearance appearance, TextAppearanceFontCallback callback) {
        this.appearance = appearance;
        this.delegate = callback;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        // Failure still marks the font as loaded. Later loadTypeface calls then return the
        // fallback typeface already set, without trying again.
        this.appearance.fontLoaded = true;
        this.delegate.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        TextAppearance textAppearance = this.appearance;
        // The appearance's style is applied before caching. The delegate is told false for
        // fontResolvedSynchronously because this result arrived through the asynchronous path.
        textAppearance.typeface = Typeface.create(typeface, textAppearance.style);
        textAppearance.fontLoaded = true;
        this.delegate.onFontRetrieved(textAppearance.typeface, false);
    }
}
