// Stand-in for the photo editor SDK's drawable font: absent from the tree.
package ly.img.android.pesdk.backend.text_design.type

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import ly.img.android.pesdk.backend.model.config.FontAsset

/** A typeface that measures text as it is drawn. */
class DrawableFont(val typeface: Typeface?) {

    constructor(font: FontAsset) : this(font.getTypeface())

    fun typeface(): Typeface? = typeface

    /** Bounds of the text laid out at the given size, as [measureBounds] gives them. */
    fun layout(text: String, textSize: Float): RectF = measureBounds(text, textSize)

    /**
     * Ink bounds of the text drawn at the given size with its origin at 0,0 and the given
     * alignment; centred text spans both sides of the origin, right-aligned text its left side.
     */
    fun measureBounds(text: String, textSize: Float, textAlignment: Paint.Align = Paint.Align.LEFT): RectF {
        val paint = Paint().also {
            it.typeface = typeface
            it.textSize = textSize
        }
        val rect = Rect()
        paint.getTextBounds(text, 0, text.length, rect)
        val bounds = RectF(rect)
        when (textAlignment) {
            Paint.Align.CENTER -> bounds.offset(-paint.measureText(text) / 2, 0f)
            Paint.Align.RIGHT -> bounds.offset(-paint.measureText(text), 0f)
            else -> {}
        }
        return bounds
    }
}
