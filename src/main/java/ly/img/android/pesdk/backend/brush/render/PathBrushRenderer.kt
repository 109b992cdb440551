/*
 * Turns a painting chunk's relative points into a smoothed cubic Bézier path. It then stamps a
 * brush at even steps along that path, either onto an Android Canvas or as a point list drawn
 * through GL. setChunk must run first. Each draw call starts with updatePath, which appends only
 * the points added since the last call, so a growing stroke is extended rather than rebuilt. Both
 * draw methods take a start offset and return where they stopped, so the caller can resume at the
 * same spacing. setupForGl must precede prepareGlProgram, and without it drawGl collects points
 * but draws nothing.
 */
package ly.img.android.pesdk.backend.brush.render

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import ly.img.android.render.engine.programs.brush.PathProgram
import ly.img.android.opengl.canvas.GlCanvas
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.brush.models.PaintingChunk
import ly.img.android.pesdk.utils.FloatPointList
import ly.img.android.pesdk.utils.RelativeContext
import kotlin.math.max

internal class PathBrushRenderer {
    private var chunk: PaintingChunk? = null
    private var relativeContext: RelativeContext? = null
    private var stampBrush: StampBrush? = null
    /**
     * Index of the next chunk point not yet appended to the path; 0 means the path is empty and
     * the first point still needs a moveTo.
     */
    private var pointIndex = 0
    /**
     * Output buffer for getPosTan, reused for every stamp and converted in place to relative
     * coordinates.
     */
    private val position = floatArrayOf(0f, 0f)


    private var glCanvas: GlCanvas? = null
    private var glProgram: PathProgram? = null

    private val tangent = floatArrayOf(0f, 0f)
    private val path = Path()
    private val pathMeasure = PathMeasure()

    /**
     * Stamp centres collected by drawGl; cleared each call, then transformed and handed to the GL
     * canvas.
     */
    private val pathPoints = FloatPointList()

    /**
     * Reused point buffers: 0 holds the point two back, 1 the previous point, 2 the current point
     * and 3 the following point.
     */
    private val scratchPoint0 = FloatArray(2)
    private val scratchPoint1 = FloatArray(2)
    private val scratchPoint2 = FloatArray(2)
    private val scratchPoint3 = FloatArray(2)

    constructor()
    constructor(chunk: PaintingChunk, settingsRelativeContext: RelativeContext) : this() {
        setChunk(chunk, settingsRelativeContext)
    }

    @Synchronized
    private fun updatePath() {
        val settingsRelativeContext = relativeContext
                ?: throw RuntimeException("call setChunk(...) before use")
        val paintingChunk = chunk ?: throw RuntimeException("call setChunk(...) before use")

        // Resumes at the first unprocessed point: if pointIndex is 5 and the chunk now has 8
        // points, only indices 5 to 7 add curves.
        var i = pointIndex
        val lastIndex = paintingChunk.points.size() - 1

        if (i == 0) {
            paintingChunk.points.getPoint(i, scratchPoint0)
            settingsRelativeContext.toAbsolutePoint(scratchPoint0)
            path.moveTo(scratchPoint0[0], scratchPoint0[1])
            pointIndex = ++i
        }

        while (i <= lastIndex) {
            paintingChunk.points.getPoint(i, scratchPoint2)
            settingsRelativeContext.toAbsolutePoint(scratchPoint2)

            paintingChunk.points.getPoint(i - 1, scratchPoint1)
            settingsRelativeContext.toAbsolutePoint(scratchPoint1)

            // The following point shapes the end tangent; the final point has none, so the
            // segment's own direction is used instead.
            val hasNextPoint = i < lastIndex
            val next = if (hasNextPoint) {
                paintingChunk.points.getPoint(i + 1, scratchPoint3)
                settingsRelativeContext.toAbsolutePoint(scratchPoint3)
                scratchPoint3
            } else {
                null
            }

            // The first segment has no point two back, so prev falls back to the previous point.
            val prev = if (i >= 2) {
                paintingChunk.points.getPoint(i - 2, scratchPoint0)
                settingsRelativeContext.toAbsolutePoint(scratchPoint0)
                scratchPoint0
            } else {
                scratchPoint1
            }

            // calc tangent
            val tx: Float
            val ty: Float
            // Example: prev=(0,0), previous=(0,0), current=(30,0), next=(60,30) gives first
            // control (10,0), tangent (20,10) and second control (10,-10).
            if (next == null) {
                tx = (scratchPoint2[0] - scratchPoint1[0]) / 3f
                ty = (scratchPoint2[1] - scratchPoint1[1]) / 3f
            } else {
                tx = (next[0] - scratchPoint1[0]) / 3f
                ty = (next[1] - scratchPoint1[1]) / 3f
            }

            // smoothed bezier curve
            // anchor + tangent * distance to next anchor
            path.cubicTo(
                    scratchPoint1[0] + ((scratchPoint2[0] - prev[0]) / 3f),
                    scratchPoint1[1] + ((scratchPoint2[1] - prev[1]) / 3f),
                    scratchPoint2[0] - tx,
                    scratchPoint2[1] - ty,
                    scratchPoint2[0],
                    scratchPoint2[1])

            pointIndex = ++i
        }

        // Rebinding after appending makes the measured length include the new segments.
        pathMeasure.setPath(path, false)
    }

    @Synchronized
    fun drawGl(matrix: Matrix, startLength: Float, limit: IntArray): Float {
        updatePath()

        val settingsRelativeContext = relativeContext
                ?: throw RuntimeException("call setChunk(...) before use")
        val stampBrush = stampBrush ?: throw RuntimeException("call setChunk(...) before use")
        val paintingChunk = chunk ?: throw RuntimeException("call setChunk(...) before use")
        stampBrush.setupForGlIfNeeded()

        val length = pathMeasure.length

        // Relative brush spacing, raised to at least one pixel's relative length, then converted
        // back to pixels; this keeps the loop from stalling when spacing is zero.
        val annularSpacing = settingsRelativeContext.toAbsoluteLength(max(paintingChunk.brush.spacing, settingsRelativeContext.toRelativeLength(1.0)))
        pathPoints.clear()
        var i = startLength
        // limit[0] is a stamp budget shared by the caller and decremented once per stamp, so
        // several chunks can split one budget.
        while (i < length) {
            if (limit[0]-- <= 0) break

            pathMeasure.getPosTan(i, position, tangent)
            settingsRelativeContext.toRelativePoint(position)
            pathPoints.add(position)
            i += annularSpacing.toFloat()
        }

        if (i < length) {
            // break outer loop
            limit[0] = -1
        }

        // Points are sampled in relative coordinates, then mapped by the matrix before drawing.
        pathPoints.transform(matrix)
        glCanvas?.let {
            it.setPoints(pathPoints)
            it.setProgram(stampBrush.getGlProgram())
            it.prepare()
            it.draw()
        }

        // Detaches the measure; updatePath binds it again on the next call.
        pathMeasure.setPath(null, false)
        // Returns the first offset past the last stamp, not the path length. Example: length 100,
        // start 0 and spacing 30 give stamps at 0, 30, 60 and 90, and the method returns 120.
        return i
    }


    @Synchronized
    fun drawToCanvas(canvas: Canvas, startLength: Float): Float {
        updatePath()

        val length = pathMeasure.length


        val settingsRelativeContext = relativeContext
                ?: throw RuntimeException("call setChunk(...) before use")
        val stampBrush = stampBrush ?: throw RuntimeException("call setChunk(...) before use")
        val paintingChunk = chunk ?: throw RuntimeException("call setChunk(...) before use")
        val annularSpacing = settingsRelativeContext.toAbsoluteLength(max(paintingChunk.brush.spacing, settingsRelativeContext.toRelativeLength(1.0)))
        var i = startLength.toFloat()
        // Unlike drawGl there is no stamp budget, so every spaced position up to the path length
        // is stamped.
        while (i < length) {

            pathMeasure.getPosTan(i, position, tangent)
            // Made relative because StampBrush.draw converts back to absolute pixels.
            val x = settingsRelativeContext.toRelativeX(position[0].toDouble())
            val y = settingsRelativeContext.toRelativeY(position[1].toDouble())
            stampBrush.draw(canvas, x, y)

            i += annularSpacing.toFloat()
        }

        pathMeasure.setPath(null, false)
        return i
    }


    /**
     * Requires both setupForGl and setChunk. Opacity is the alpha byte of brush.shape scaled to
     * 0..1, so 128 gives about 0.502.
     */
    fun prepareGlProgram(chunkTexture: GlTexture): GlProgram {
        val glProgram = glProgram ?: throw RuntimeException("call setupForGl()")

        glProgram.reset()
        glProgram.setChunkTexture(chunkTexture)
        glProgram.setAlpha(Color.alpha(chunk?.brush?.shape
                ?: throw RuntimeException("call setChunk(...) before use")) / 255f)
        return glProgram
    }


    /**
     * The matrix drops the source RGB and adds the brush colour's channels as constants, keeping
     * only source alpha. Anything drawn with this paint therefore takes the brush colour in the
     * shape of its alpha. Without a chunk, -0x1 (opaque white) is used.
     */
    fun createColorPaint(): Paint {
        val brush = chunk?.brush
        val color = brush?.shape ?: -0x1

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.colorFilter = ColorMatrixColorFilter(floatArrayOf(
                0f, 0f, 0f, 0f, Color.red(color).toFloat(),
                0f, 0f, 0f, 0f, Color.green(color).toFloat(),
                0f, 0f, 0f, 0f, Color.blue(color).toFloat(),
                0f, 0f, 0f, 1f, 0f)
        )
        paint.alpha = Color.alpha(color)
        return paint
    }

    /**
     * relativeContext is always replaced. The path, stamp brush and point index are reset only for
     * a different chunk instance, so passing the same chunk again continues the built path.
     */
    fun setChunk(chunk: PaintingChunk, relativeContext: RelativeContext) {
        this.relativeContext = relativeContext
        if (chunk !== this.chunk) {
            this.chunk = chunk
            path.reset()
            stampBrush = StampBrush(chunk.brush, relativeContext)
            pointIndex = 0
        }
    }

    /**
     * Creates new GL objects on every call.
     */
    fun setupForGl() {
        glCanvas = GlCanvas()
        glProgram = PathProgram()
    }
}
