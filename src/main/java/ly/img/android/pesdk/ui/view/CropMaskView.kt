/*
 * Draws a circular mask icon: a filled circle, then a stroked circle of slightly larger radius,
 * both centered in the view. The colors follow the same scheme as CropAspectView. They are read
 * from styled attributes once in init, resolved to ints in drawableStateChanged and used in
 * onDraw.
 */
package ly.img.android.pesdk.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import ly.img.android.pesdk.ui.transform.TransformStyleAttributes
import kotlin.math.max

class CropMaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) :
        View(context, attrs, defStyle) {

    val paint by lazy { Paint().apply { this.isAntiAlias = true; this.isFilterBitmap = true } }

    private val density = resources.displayMetrics.density

    // theme
    private var strokeColors: ColorStateList? = null
    private var strokeColor = 0

    private var fillColors: ColorStateList? = null
    private var fillColor = 0

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val state = drawableState
        strokeColors?.let { strokeColor = it.getColorForState(state, strokeColor) }
        fillColors?.let { fillColor = it.getColorForState(state, fillColor) }
    }
    // end theme

    init {
        setWillNotDraw(false)
        val attrArray = attrs?.let {
            context.theme.obtainStyledAttributes(
                    attrs,
                    TransformStyleAttributes.ThemeableView,
                    defStyle,
                    0
            )
        }
        strokeColors = attrArray?.getColorStateList(1)
        fillColors = attrArray?.getColorStateList(0)
        attrArray?.recycle()
        drawableStateChanged()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        paint.apply {
            color = fillColor
            style = Paint.Style.FILL
            strokeWidth = 0.0f
        }

        val strokeWidth: Float = 0.5f * density
        // The radius is 65% of half the width minus the largest of the left, top and bottom
        // padding; width 100 with padding 10 gives (50 - 10) * 0.65 = 26.
        val radius = ((width / 2f) - max(paddingLeft, max(paddingTop, paddingBottom))) * 0.65f
        // The fill radius is one stroke width smaller, so the fill stays inside the outline's
        // radius.
        canvas?.drawCircle(width / 2f, height / 2f, radius - strokeWidth, paint)

        paint.apply {
            color = strokeColor
            style = Paint.Style.STROKE
            this.strokeWidth = 0.5f * density
        }
        canvas?.drawCircle(width / 2f, height / 2f, radius, paint)
    }
}
