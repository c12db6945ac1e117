/*
 * Renders the current time as text in a digital-style font loaded from assets, plus a day, date
 * and month line when ClockCatalog.isDefault is set. drawTimeOnBitmap paints straight onto a
 * Bitmap, choosing the date line's offset and colour from the clock style. drawClockOnCanvas first
 * draws a clock drawable centred and scaled on a Canvas, then draws the text in that same
 * transformed space. Each method reads one Calendar instance, so the date and time lines agree,
 * and picks 12- or 24-hour format from the system setting.
 */
package clock

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.format.DateFormat
import androidx.core.content.ContextCompat
import app.clock.ClockCatalog
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.min

abstract class ClockDrawer {
    companion object {
        val defaultStyle = 0
        fun drawTimeOnBitmap(
            context: Context,
            bm: Bitmap,
            iconSize: Int,
            clockStyle: Int
        ) {
            // dateFactor divides half_F to give the date line's offset below centre, so a larger
            // factor keeps the date closer to the time. With iconSize 200 (half_F 100), style 0
            // puts the date about 69 px below h, and style 2 only 10 px below.
            val dateFactor: Float
            val color: Int
            when (clockStyle) {
                0 -> {
                    dateFactor = 1.45f
                    color = R.color.textAlternate
                }

                2 -> {
                    dateFactor = 10f
                    color = R.color.textAlternate
                }

                4 -> {
                    dateFactor = 2.55f
                    color = R.color.textAlternate
                }

                6, 7, 8, 9, 10 -> {
                    dateFactor = 2.55f
                    color = R.color.colorPrimaryLight
                }

                else -> {
                    dateFactor = 1.55f
                    color = R.color.textAlternate
                }
            }

            // h serves as both the x and the y anchor, so the text is centred horizontally only
            // when the bitmap is square.
            val h = bm.height / 2.toFloat()

            val canv = Canvas(bm)

            val clockPainter = Paint()
            clockPainter.isAntiAlias = true

            clockPainter.typeface = Typeface.createFromAsset(
                context.assets,
                "fonts/digital_clock.ttf"
            )

            val f = iconSize.toFloat()
            val half_F = f / 2
            val clockList = ClockCatalog.clockList

            val cc = Calendar.getInstance(Locale.getDefault())
            if (ClockCatalog.isDefault) {
                clockPainter.textAlign = Paint.Align.CENTER
                clockPainter.isAntiAlias = true
                clockPainter.setColor(ContextCompat.getColor(context, color))
                clockPainter.textSize = (f / 19)

                val day = SimpleDateFormat("EEE", Locale.getDefault()).format(cc.time)
                    .uppercase(Locale.getDefault())
                val Month = SimpleDateFormat("MMM", Locale.getDefault()).format(cc.time)
                    .uppercase(Locale.getDefault())
                var str = day
                val format = SimpleDateFormat("dd", Locale.getDefault())
                str = str + ", " + format.format(cc.time) + " " + Month

                // The date x is shifted left of h by half_F/12, which is about 8.3 px when half_F
                // is 100.
                val xpos = h - half_F / 12
                val ypos = (h + half_F / dateFactor)

                canv.drawText(str, xpos, ypos, clockPainter)
            }

            clockPainter.setColor(ContextCompat.getColor(context, R.color.textAlternate)) // Time text color
            // The time text is a quarter of iconSize, so iconSize 200 gives 50 px.
            clockPainter.textSize = half_F / 2 // Text size

            clockPainter.textAlign = Paint.Align.CENTER
            val simpleDateFormat: SimpleDateFormat =
                if (DateFormat.is24HourFormat(context))
                    SimpleDateFormat("HH:mm", Locale.getDefault())
                else
                    SimpleDateFormat("hh:mm", Locale.getDefault())

            val str: String =  simpleDateFormat.format(cc.time)
            val am : String
            if(!DateFormat.is24HourFormat(context)){
                val simpleDateFormatam = SimpleDateFormat("a", Locale.getDefault())
                am = simpleDateFormatam.format(cc.time)
            }else{
                am = ""
            }

            val xpos = h - half_F / 12
            val ypos = h + half_F / 12


            canv.drawText(str, xpos, ypos, clockPainter)


            // The AM/PM size is one third of the time size, and the width measured below uses this
            // smaller size.
            clockPainter.textSize = half_F / 6

            clockPainter.textAlign = Paint.Align.LEFT

            // The marker starts 40 px past h plus the time string's width at the small size. Its
            // baseline is half_F/2 × 0.355 above h, which is 17.75 px when half_F is 100. In
            // 24-hour mode am is empty, so nothing visible is drawn.
            canv.drawText(am,  clockPainter.measureText(str).plus(40).plus(h), h-(half_F/2)*.355f , clockPainter)


        }
        fun drawClockOnCanvas(
            context: Context,
            canv: Canvas,
            iconSize: Int,
            drawableId: Int
        ){
        val cwidth = canv.width.toFloat()
        val cheight = canv.height.toFloat()

        // Get the clock drawable and centre its bounds on the origin
        val d = ContextCompat.getDrawable(context, drawableId)
        // The !! throws NullPointerException if drawableId resolves to no drawable.
        val clockDrawable: Drawable = d!!

        val dW = clockDrawable.intrinsicWidth / 2
        val dH = clockDrawable.intrinsicHeight / 2
        // Bounds centred on the origin let the translate below place the drawable's centre at one
        // third of the canvas height.
        clockDrawable.setBounds(-dW, -dH, dW, dH)

        // saveCount is restored at the end, so the translate and scale do not carry over into the
        // caller's later drawing.
        val saveCount = canv.save()
        canv.translate(cwidth / 2, cheight / 3)

        // The scale fits the drawable to whichever limit is tighter: iconSize across or the canvas
        // height down. A 400×400 drawable with iconSize 200 on a 600-high canvas gives min(0.5,
        // 1.5) = 0.5.
        val scale =
            min(
                (iconSize.toFloat() / clockDrawable.intrinsicWidth),
                (cheight / clockDrawable.intrinsicHeight)
            )
        canv.scale(scale, scale, scale, scale - 200)

        clockDrawable.draw(canv)

        val clockPainter = Paint()
        clockPainter.isAntiAlias = true

        clockPainter.typeface = Typeface.createFromAsset(
            context.assets,
            "fonts/digital_clock.ttf"
        )

        val f = iconSize.toFloat()
        val half_F = f / 2
        val maxd = f / 4

        val cc = Calendar.getInstance(Locale.getDefault())
        // Display the day, date and month when enabled
        if (ClockCatalog.isDefault) {
            // textSize (f/6) replaces maxd before any drawing, so the date is drawn at f/6.
            val textSize = f / 6
            clockPainter.textAlign = Paint.Align.CENTER
            clockPainter.color = Color.BLUE
            clockPainter.textSize = maxd
            // The day name is uppercased with Locale.ROOT and cut to at most three characters.
            val day = SimpleDateFormat("EEE", Locale.getDefault()).format(cc.time)
                .uppercase(Locale.ROOT).take(3)
            val Month = SimpleDateFormat("MMM", Locale.getDefault()).format(cc.time)
                .uppercase(Locale.ROOT)
            clockPainter.textSize = textSize

            canv.drawText(
                day + ", " + SimpleDateFormat(
                    "dd",
                    Locale.getDefault()
                ).format(cc.time) + " " + Month,
                scale,
                half_F - 4 + scale,
                clockPainter
            )
        }

        clockPainter.color = Color.WHITE
        val simpleDateFormat: String =
          if (DateFormat.is24HourFormat(context))
              "HH:mm"
          else
              "hh:mm"
        val timeDisplay = SimpleDateFormat(
            simpleDateFormat,
            Locale.getDefault()
        ).format(cc.time)

        // Use the format as "02:25" which will be good for almost any locale
        clockPainter.textAlign = Paint.Align.CENTER
        clockPainter.textSize = f / 2
        // The time is centred near the translated origin, and all its coordinates are in scaled
        // units.
        canv.drawText(timeDisplay, scale - half_F / 12, scale + half_F / 12, clockPainter)


        val ampm = SimpleDateFormat("a", Locale.getDefault())
        val format = ampm.format(cc.time)

        // The locale's AM/PM text is used only when it has two characters or fewer. Otherwise the
        // marker comes from HOUR_OF_DAY, so hour 13 gives "PM". Here the marker is drawn even in
        // 24-hour mode.
        var am: String? = null
        if (format.length <= 2)
            am = format
        if (am == null) {
            val ap: String
            val dhh = cc[Calendar.HOUR_OF_DAY]
            ap = if (dhh < 12)
                "AM"
            else
                "PM"
            am = ap
        }

        // The width is measured at f/2 before the size shrinks, so a 200-wide time string puts the
        // marker at 95.2 + scale, just past the centred text's right edge.
        val timeWidth = clockPainter.measureText(timeDisplay)
        clockPainter.textSize = half_F / 2
        clockPainter.textAlign = Paint.Align.LEFT

        canv.drawText(
            am,
            timeWidth / 2.1f + scale,
            scale - half_F / 1.0f * 0.355f,
            clockPainter
        )

        canv.restoreToCount(saveCount)
    }
    }
}
