package chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Bar chart of the timer history: one bar per finished timer, its height proportional to the
 * timer's duration in milliseconds.
 */
class TimerChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val values = ArrayList<Long>()
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x3F, 0x51, 0xB5) }

    /** Replaces the charted durations and redraws. */
    fun manageList(list: List<Long>?) {
        values.clear()
        if (list != null) values.addAll(list)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (values.isEmpty()) return
        val max = values.max().coerceAtLeast(1L)
        val slot = width.toFloat() / values.size
        val gap = slot * 0.2f
        values.forEachIndexed { index, value ->
            val top = height - height * (value.toFloat() / max)
            canvas.drawRect(index * slot + gap / 2, top, (index + 1) * slot - gap / 2, height.toFloat(), barPaint)
        }
    }
}
