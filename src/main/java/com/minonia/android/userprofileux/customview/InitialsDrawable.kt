package com.minonia.android.userprofileux.customview

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * See the CircleImageView.kt class.
 */
internal class InitialsDrawable(val view: CircleImageView) : Drawable() {

    override fun draw(canvas: Canvas) {
        val cX = (bounds.width() * 0.5f).roundToInt() //center X for drawing initials
        val cY = (bounds.height() * 0.5f).roundToInt() //center Y for drawing initials
        val paint = view.textPaint

        // This is half the text width. Subtracting it from x centers the text, so a 60px width
        // draws from cX - 30.
        val textWidth = paint.measureText(view.text) * 0.5f

        // Ascent is negative. With ascent -50, the baseline moves down by 20 to center the glyphs
        // vertically.
        val fmAscent = view.textPaint.fontMetrics.ascent * -0.4f

        val x = cX.toFloat() //X location for drawing initials
        val y = cY.toFloat() //Y location for drawing initials

        //radius for drawing the whole circle uses the largest between the bounding square and the text
        val radius = max(bounds.height() / 2f, textWidth)
        canvas.drawCircle(x, y, radius, view.paint) //draw the circle

        //draw the text
        canvas.drawText(view.text, x - textWidth, y + fmAscent, view.textPaint)
    }

    /**
     * Alpha requests are ignored.
     */
    override fun setAlpha(alpha: Int) {
        //alpha values are hard coded into painters
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        //color filters are not applied
    }

    override fun getOpacity(): Int = PixelFormat.UNKNOWN
}
