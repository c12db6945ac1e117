/*
 * Delivers a font load result to the TextLayoutHelper held as the owner's target, unless the
 * callback has been cancelled. A failed load falls back to the typeface given at construction.
 */
package app.typography;

import android.graphics.Typeface;

import app.bridge.ResourceBridge;
import app.text.TextLayoutHelper;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class PendingFontCallback extends TextAppearanceFontCallback {
    public final ResourceBridge owner;
    public final Typeface typeface;
    /**
     * Once set to true, both callbacks return without touching the helper.
     */
    public boolean cancelled;

    public PendingFontCallback(ResourceBridge resourceBridge, Typeface typeface) {
        this.typeface = typeface;
        this.owner = resourceBridge;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        boolean changed;
        if (this.cancelled) {
            return;
        }
        // Throws ClassCastException if the owner's target is not a TextLayoutHelper.
        TextLayoutHelper helper = (TextLayoutHelper) this.owner.target;
        changed = helper.updateTypeface(this.typeface);
        // A re-layout happens only when updateTypeface reports that the typeface changed.
        if (changed) {
            helper.recalculate(false);
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        boolean changed;
        if (this.cancelled) {
            return;
        }
        TextLayoutHelper helper = (TextLayoutHelper) this.owner.target;
        // The retrieved typeface is used here, not the fallback stored at construction.
        changed = helper.updateTypeface(typeface);
        if (changed) {
            helper.recalculate(false);
        }
    }
}
