/*
 * Reads text styling from a style resource and applies it to a TextPaint: typeface, color, shadow,
 * size and letter spacing. The typeface comes from a font resource when one loads; otherwise from
 * the family name; otherwise from a generic family. typeface and fontLoaded are shared with
 * AppearanceFontCallback: once fontLoaded is true, loadTypeface returns the cached typeface and no
 * further load is tried. applyToPaint calls applyFontToPaint, which either applies a font
 * available right away or applies the fallback first and fetches the font asynchronously.
 */
package app.typography;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import app.res.FontResources;

import com.google.android.material.resources.TextAppearanceFontCallback;

import core.DateUtils;
import ui.styles.LayoutStyleables;

public final class TextAppearance {
    public final int fontFamily;
    public final String fontFamilyName;
    public final int fontResId;
    public final boolean hasLetterSpacing;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final int style;
    public ColorStateList textColor;
    public Typeface typeface;
    public float textSize;
    public final float letterSpacing;
    public boolean fontLoaded = false;

    public TextAppearance(Context context, int styleResId) {
        // The integer indexes below are positions within this attribute group.
        TypedArray attributes = context.obtainStyledAttributes(styleResId, LayoutStyleables.attrsGroup39);
        this.textSize = attributes.getDimension(0, 0.0f);
        this.textColor = DateUtils.getColorStateList(context, attributes, 3);
        DateUtils.getColorStateList(context, attributes, 4);
        DateUtils.getColorStateList(context, attributes, 5);
        this.style = attributes.getInt(2, 0);
        // The default of 1 makes ensureTypeface fall back to sans-serif.
        this.fontFamily = attributes.getInt(1, 1);
        // The font attribute at index 12 wins over the one at index 10.
        int fontIndex = 12;
        if (!attributes.hasValue(12)) {
            fontIndex = 10;
        }
        // fontResId is 0 when neither font attribute is set, which later means there is no
        // resource to fetch.
        this.fontResId = attributes.getResourceId(fontIndex, 0);
        this.fontFamilyName = attributes.getString(fontIndex);
        attributes.getBoolean(14, false);
        this.shadowColor = DateUtils.getColorStateList(context, attributes, 6);
        this.shadowDx = attributes.getFloat(7, 0.0f);
        this.shadowDy = attributes.getFloat(8, 0.0f);
        this.shadowRadius = attributes.getFloat(9, 0.0f);
        // Recycled before the second obtainStyledAttributes call, because a TypedArray must not be
        // used after recycle.
        attributes.recycle();
        TypedArray spacingAttributes = context.obtainStyledAttributes(styleResId, LayoutStyleables.attrsGroup26);
        // Keeps an explicit spacing of 0 apart from no value, so applyTypefaceToPaint leaves the
        // paint's spacing alone when the style gives none.
        this.hasLetterSpacing = spacingAttributes.hasValue(0);
        this.letterSpacing = spacingAttributes.getFloat(0, 0.0f);
        spacingAttributes.recycle();
    }

    /**
     * Only fills typeface when it is null and never replaces one already set. The family name is
     * tried first, with style.
     */
    public final void ensureTypeface() {
        int style = this.style;
        if (this.typeface == null) {
            String familyName = this.fontFamilyName;
            if (familyName != null) {
                this.typeface = Typeface.create(familyName, style);
            }
        }
        if (this.typeface == null) {
            int family = this.fontFamily;
            // Generic families: 1 is sans-serif, 2 serif, 3 monospace, any other value the default
            // face. For example, family 2 with style 1 gives Typeface.create(SERIF, 1).
            if (family == 1) {
                this.typeface = Typeface.SANS_SERIF;
            } else if (family == 2) {
                this.typeface = Typeface.SERIF;
            } else if (family != 3) {
                this.typeface = Typeface.DEFAULT;
            } else {
                this.typeface = Typeface.MONOSPACE;
            }
            this.typeface = Typeface.create(this.typeface, style);
        }
    }

    public final Typeface loadTypeface(Context context) {
        // Once loaded, including after a failed load, the cached typeface is returned without any
        // lookup.
        if (this.fontLoaded) {
            return this.typeface;
        }
        // Restricted contexts skip the resource lookup and go straight to the fallback.
        if (!context.isRestricted()) {
            try {
                Typeface font = FontResources.getFont(context, this.fontResId);
                this.typeface = font;
                // A null font leaves typeface null here, so ensureTypeface below supplies the
                // fallback.
                if (font != null) {
                    this.typeface = Typeface.create(font, this.style);
                }
            } catch (Resources.NotFoundException | UnsupportedOperationException unused) {
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            }
        }
        ensureTypeface();
        // Set even when the resource failed, so later calls return the fallback rather than
        // retrying.
        this.fontLoaded = true;
        return this.typeface;
    }

    /**
     * Calls the callback at once when nothing is pending. Otherwise the load result reaches the callback
     * through AppearanceFontCallback.
     */
    public final void fetchTypefaceAsync(Context context, TextAppearanceFontCallback callback) {
        // When the font is available right away, loadTypeface finishes the load and sets
        // fontLoaded, so the callback below is called at once.
        if (hasFontResource(context)) {
            loadTypeface(context);
        } else {
            ensureTypeface();
        }
        int resId = this.fontResId;
        // With no font resource there is nothing to fetch. The typeface from ensureTypeface is
        // final.
        if (resId == 0) {
            this.fontLoaded = true;
        }
        if (this.fontLoaded) {
            callback.onFontRetrieved(this.typeface, true);
            return;
        }
        try {
            AppearanceFontCallback appearanceFontCallback = new AppearanceFontCallback(this, callback);
            if (context.isRestricted()) {
                // A restricted context reports failure through the wrapper instead of loading.
                appearanceFontCallback.notifyFailure(-4);
            } else {
                FontResources.loadFont(context, resId, new TypedValue(), 0, appearanceFontCallback, false, false);
            }
        } catch (Resources.NotFoundException unused) {
            // NotFoundException reports reason 1 and any other exception reports -3. Both mark the
            // font as loaded, so no later call retries.
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    /**
     * True only when fontResId is set, the context is not restricted, and loadFont, called with a
     * null callback, returns a typeface.
     */
    public final boolean hasFontResource(Context context) {
        int resId = this.fontResId;
        Typeface cached = null;
        if (resId != 0) {
            if (!context.isRestricted()) {
                cached = FontResources.loadFont(context, resId, new TypedValue(), 0, null, false, true);
            }
        }
        return cached != null;
    }

    public final void applyToPaint(Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
        applyFontToPaint(context, textPaint, callback);
        ColorStateList textColors = this.textColor;
        // The colors are chosen for the paint's current drawableState. With no text color the
        // paint gets opaque black (0xFF000000), and with no shadow color a transparent shadow.
        textPaint.setColor(textColors != null ? textColors.getColorForState(textPaint.drawableState, textColors.getDefaultColor()) : -16777216);
        ColorStateList shadowColors = this.shadowColor;
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, shadowColors != null ? shadowColors.getColorForState(textPaint.drawableState, shadowColors.getDefaultColor()) : 0);
    }

    /**
     * In the asynchronous case the paint first gets the fallback so text can draw at once, and
     * PaintFontCallback applies the real font when it arrives. When fontResId is 0,
     * fetchTypefaceAsync invokes that wrapper immediately with the fallback.
     */
    public final void applyFontToPaint(Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
        if (hasFontResource(context)) {
            applyTypefaceToPaint(context, textPaint, loadTypeface(context));
        } else {
            ensureTypeface();
            applyTypefaceToPaint(context, textPaint, this.typeface);
            fetchTypefaceAsync(context, new PaintFontCallback(this, context, textPaint, callback));
        }
    }

    public final void applyTypefaceToPaint(Context context, TextPaint textPaint, Typeface typeface) {
        // Only a non-null result from maybeCopyWithFontWeightAdjustment replaces the given typeface.
        Typeface adjusted = com.google.android.material.resources.TypefaceUtils.maybeCopyWithFontWeightAdjustment(context.getResources().getConfiguration(), typeface);
        if (adjusted != null) {
            typeface = adjusted;
        }
        textPaint.setTypeface(typeface);
        // Style bits requested but missing from the typeface are faked on the paint.
        int fakeStyle = ((~typeface.getStyle()) & this.style);
        // Example: style 3 (bold and italic) with a typeface whose style is 1 gives ~1 & 3 = 2, so
        // fake bold is off and the text is skewed by -0.25 to look italic.
        textPaint.setFakeBoldText((fakeStyle & 1) != 0);
        textPaint.setTextSkewX((fakeStyle & 2) != 0 ? -0.25f : 0.0f);
        // textSize is the raw dimension from the style, already in pixels.
        textPaint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }
}
