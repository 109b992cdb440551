/*
 * Renders a brush's soft round stamp into a bitmap once, at construction, and draws it centred on
 * given points. The stamp goes either onto a Canvas or, through a GL program, uses that bitmap as
 * a texture. The gradient starts fading at the brush hardness. The per-stamp alpha is lowered as
 * spaced stamps overlap more. setupForGlIfNeeded creates the GL resources lazily and must run
 * before getGlProgram.
 */
package ly.img.android.pesdk.backend.brush.render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.opengl.GLES20
import ly.img.android.render.engine.programs.brush.StampProgram
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.pesdk.backend.brush.models.Brush
import ly.img.android.pesdk.utils.UnusedBitmapPool
import ly.img.android.pesdk.utils.RelativeContext
import kotlin.math.ceil

internal class StampBrush(private val brush: Brush, private val relativeContext: RelativeContext) {

    private var needsInit = true
    private var glProgram: StampProgram? = null
    private val stamp: Bitmap
    private lateinit var texture: GlImageTexture
    private val offsetX: Double
    private val offsetY: Double
    private val alpha: Int
    private val paint: Paint

    init {

        // The stamp is a square whose side is the brush diameter in pixels, rounded up; a 20.6 px
        // diameter becomes 21 px.
        val radiusInPx = relativeContext.toAbsoluteLength(2.0 * brush.radius)

        val size = ceil(radiusInPx).toInt()
        val gradientBitmap = UnusedBitmapPool.get().createBitmap(size, size, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(gradientBitmap)


        val radius = relativeContext.toAbsoluteLength(brush.radius).toFloat()
        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        // Opaque white fades to transparent white, with the fade starting at the hardness fraction
        // of the radius. Hardness 1 gives a hard edge and 0 fades from the centre; GL tints the
        // white with the brush colour.
        paint.shader = RadialGradient(radius, radius, radius, intArrayOf(0xff_ff_ff_ff.toInt(), 0x00_ff_ff_ff), floatArrayOf(brush.hardness.toFloat(), 1f), Shader.TileMode.CLAMP)

        canvas.drawCircle(radius, radius, radius, paint)

        // The pooled bitmap is copied into an immutable one and then recycled, so the stamp keeps
        // its own pixels.
        val drawCache = gradientBitmap.copy(Bitmap.Config.ARGB_8888, false)
        gradientBitmap.recycle()

        stamp = drawCache


        // Shifting by one radius centres the stamp on the drawn point.
        offsetX = relativeContext.toAbsoluteLength(brush.radius)
        offsetY = relativeContext.toAbsoluteLength(brush.radius)

        // c grows with overlap: radius divided by twice the spacing, with spacing at least one
        // pixel. Radius 0.05, spacing 0.01 and hardness 0.5 give c=2.5 and alpha
        // ceil(255/2.25)=114, while hardness 1 always gives 255.
        val c = brush.radius / (Math.max(brush.spacing, relativeContext.toRelativeLength(1.0)) * 2)

        alpha = ceil(255 / (c * (1 - brush.hardness) + 1)).toInt()

        this.paint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            alpha = this@StampBrush.alpha
        }
    }

    /**
     * x and y are relative; they are converted to pixels, then offset to the bitmap's top-left.
     */
    fun draw(canvas: Canvas, x: Double, y: Double) {
        canvas.drawBitmap(stamp, (relativeContext.toAbsoluteX(x) - offsetX).toFloat(),
                (relativeContext.toAbsoluteY(y) - offsetY).toFloat(),
                paint)
    }

    /**
     * Throws unless setupForGlIfNeeded ran. The colour comes from brush.shape's RGB, with the
     * derived overlap alpha in place of the shape's own alpha, and the radius is the diameter in
     * pixels.
     */
    fun getGlProgram(): GlProgram {
        val glProgram = this.glProgram ?: throw RuntimeException("Call setupForGlIfNeeded()")

        glProgram.reset()
        glProgram.setTexture(texture)
        glProgram.setColor(Color.red(brush.shape) / 255.0f, Color.green(brush.shape) / 255.0f, Color.blue(brush.shape) / 255.0f, alpha / 255.0f)
        glProgram.setRadius(relativeContext.toAbsoluteLength(2.0 * brush.radius).toFloat())

        return glProgram
    }


    fun setupForGlIfNeeded() {
        // Guards so the texture and program are created only once per StampBrush.
        if (needsInit) {
            needsInit = false
            texture = GlImageTexture().apply {
                setTextureParams(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE)
                bitmap = stamp
            }
            glProgram = StampProgram()
        }

    }
}
