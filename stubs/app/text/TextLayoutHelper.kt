// Stand-in for Material's TextDrawableHelper-style owner of a text paint (library internal) that
// app/typography/PendingFontCallback updates when a font arrives: it applies the typeface to its
// paint and re-measures.
package app.text

import android.graphics.Typeface
import android.text.TextPaint

open class TextLayoutHelper(@JvmField val paint: TextPaint = TextPaint()) {
    @JvmField
    var textWidth: Float = 0f

    @JvmField
    var text: CharSequence = ""

    /** Applies [typeface]; true when it differs from the paint's current one. */
    fun updateTypeface(typeface: Typeface?): Boolean {
        if (paint.typeface == typeface) return false
        paint.typeface = typeface
        return true
    }

    /** Re-measures the text with the current paint. */
    fun recalculate(force: Boolean) {
        textWidth = paint.measureText(text, 0, text.length)
    }
}
