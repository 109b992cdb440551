/*
 * Draws a rectangle with a given aspect ratio in two passes: first a fill inset by half a stroke
 * width, then a thin outline over the full padded area. The fill and stroke colors come from
 * ColorStateLists read from styled attributes in init. drawableStateChanged turns them into plain
 * ints, and onDraw uses those ints. Setting aspectRatio invalidates the view, so the next draw
 * uses the new ratio.
 */
package ly.img.android.pesdk.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.ui.transform.TransformStyleAttributes
import kotlin.math.floor

class CropAspectView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) :
        View(context, attrs, defStyle) {

    /**
     * Passed to fitInside as width against a height of 1.0, so 1.5 gives a landscape 3:2 shape.
     */
    var aspectRatio: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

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
        // The current color is the fallback, so a state list with no matching entry keeps the
        // previous color.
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
        // Index 1 of ThemeableView holds the stroke list and index 0 the fill list; both stay null
        // when attrs is null, which leaves both colors at 0.
        strokeColors = attrArray?.getColorStateList(1)
        fillColors = attrArray?.getColorStateList(0)
        attrArray?.recycle()
        // Called once here so the colors are resolved before the first draw, even if no state
        // change ever happens.
        drawableStateChanged()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint.apply {
            color = fillColor
            style = Paint.Style.FILL
            strokeWidth = 0.0f
        }
        // Half a density-independent pixel, for example 1.5 px at density 3.
        val strokeWidth = 0.5f * density
        // The fill area is shrunk by one stroke width and shifted by half of it, floored, so the
        // fill ends inside the outline drawn below.
        val rect = MultiRect.fitInside(
                aspectRatio.toDouble(),
                1.0,
                width - paddingLeft - paddingRight - strokeWidth.toDouble(),
                height - paddingTop - paddingBottom - strokeWidth.toDouble()
        ).apply {
            offset(
                    floor(paddingLeft + 0.5 * strokeWidth).toFloat(),
                    floor(paddingTop + 0.5 * strokeWidth).toFloat()
            )
        }
        canvas?.drawRect(rect, paint)

        paint.apply {
            color = strokeColor
            style = Paint.Style.STROKE
            this.strokeWidth = 0.5f * density
        }
        // The outline uses the full padded area, offset only by the padding, and its rect is
        // recycled once drawn.
        MultiRect.fitInside(
                aspectRatio.toDouble(),
                1.0,
                width - paddingLeft - paddingRight.toDouble(),
                height - paddingTop - paddingBottom.toDouble()
        ).apply {
            offset(paddingLeft.toFloat(), paddingTop.toFloat())
            canvas?.drawRect(this, paint)
        }.recycle()
    }
}
