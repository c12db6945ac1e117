package drawing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.core.content.ContextCompat
import widget.ClockTheme
import java.util.Calendar

/**
 * Draws the analog clock of the live wallpaper: [drawTheme] the chosen clock look (dial, then the
 * hour, minute and second hands turned to the current time), [drawClock] the centre pin.
 */
object CanvasPainter {

    /** Side of the clock: 60% of the shorter canvas side, centred. */
    private fun clockSize(canvas: Canvas): Int = (minOf(canvas.width, canvas.height) * 0.6f).toInt()

    fun drawTheme(context: Context, canvas: Canvas, theme: ClockTheme) {
        val size = clockSize(canvas)
        val cx = canvas.width / 2
        val cy = canvas.height / 2
        val left = cx - size / 2
        val top = cy - size / 2
        val now = Calendar.getInstance()
        val seconds = now.get(Calendar.SECOND)
        val minutes = now.get(Calendar.MINUTE) + seconds / 60f
        val hours = now.get(Calendar.HOUR) + minutes / 60f
        val parts = listOf(
            theme.dialRes to 0f,
            theme.hourHandRes to hours * 30f,
            theme.minuteHandRes to minutes * 6f,
            theme.secondHandRes to seconds * 6f,
        )
        var scale = 1f
        for ((res, angle) in parts) {
            val drawable = ContextCompat.getDrawable(context, res) ?: continue
            // The dial (drawn first) fills the box; a hand stands on the centre, as long against the
            // radius as its picture is against the dial's width.
            if (res == theme.dialRes) {
                scale = size / 2f / drawable.intrinsicWidth
                drawable.setBounds(left, top, left + size, top + size)
            } else {
                val half = (drawable.intrinsicWidth * scale / 2).toInt()
                drawable.setBounds(cx - half, cy - (drawable.intrinsicHeight * scale).toInt(), cx + half, cy)
            }
            val save = canvas.save()
            canvas.rotate(angle, cx.toFloat(), cy.toFloat())
            drawable.draw(canvas)
            canvas.restoreToCount(save)
        }
    }

    private val pinPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    fun drawClock(canvas: Canvas) {
        val radius = clockSize(canvas) / 40f
        canvas.drawCircle(canvas.width / 2f, canvas.height / 2f, radius, pinPaint)
    }
}
