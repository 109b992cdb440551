// Stand-in for the photo editor SDK's GlRect: absent from the tree.
package ly.img.android.opengl.canvas

import android.graphics.RectF
import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * A rectangle drawn as a 4 vertex triangle strip: its corners in clip space (a shape rect placed
 * in a context rect that the viewport shows) and its texture coordinates.
 */
open class GlRect(private val drawMode: Int, private val flipY: Boolean) {
    @JvmOverloads
    constructor(flipY: Boolean = false) : this(GLES20.GL_TRIANGLE_STRIP, flipY)

    private val positions = floatArrayOf(-1f, 1f, -1f, -1f, 1f, 1f, 1f, -1f)
    private val texCoords = floatArrayOf(0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f)

    /** A rect at the clip-space [vertices] (a triangle strip of 4), showing [textureCoordinates] of the texture. */
    constructor(vertices: FloatArray, textureCoordinates: FloatArray, flipY: Boolean) : this(GLES20.GL_TRIANGLE_STRIP, flipY) {
        vertices.copyInto(positions)
        textureCoordinates.copyInto(texCoords)
    }

    constructor(vertices: FloatArray, flipY: Boolean) : this(GLES20.GL_TRIANGLE_STRIP, flipY) {
        vertices.copyInto(positions)
    }
    private val positionBuffer: FloatBuffer = floatBuffer(8)
    private val texCoordBuffer: FloatBuffer = floatBuffer(8)
    private var program: GlProgram? = null

    /** Places [shape] within [context]; [texture] (in the same coordinates) picks the texture part, null for all of it. */
    @JvmOverloads
    fun setShape(shape: RectF, texture: RectF? = null, context: RectF) {
        corners(shape, context, positions, true)
        if (texture != null) setTexture(texture, null, shape)
    }

    /** Places [shape] within a context of [contextWidth] x [contextHeight] from the origin. */
    fun setShape(shape: RectF, texture: RectF?, contextWidth: Int, contextHeight: Int) =
        setShape(shape, texture, RectF(0f, 0f, contextWidth.toFloat(), contextHeight.toFloat()))

    /** Texture coordinates: [region] relative to [context]. */
    fun setTexture(region: RectF, unused: RectF?, context: RectF) {
        corners(region, context, texCoords, false)
    }

    private fun corners(rect: RectF, context: RectF, out: FloatArray, clipSpace: Boolean) {
        val l = (rect.left - context.left) / context.width()
        val r = (rect.right - context.left) / context.width()
        var t = (rect.top - context.top) / context.height()
        var b = (rect.bottom - context.top) / context.height()
        if (flipY) {
            t = 1 - t
            b = 1 - b
        }
        val xs = floatArrayOf(l, l, r, r)
        val ys = floatArrayOf(t, b, t, b)
        for (i in 0 until 4) {
            out[i * 2] = if (clipSpace) xs[i] * 2 - 1 else xs[i]
            out[i * 2 + 1] = if (clipSpace) 1 - ys[i] * 2 else ys[i]
        }
    }

    /** Uses [program] and feeds it the corners and texture coordinates. */
    open fun enable(program: GlProgram) {
        this.program = program
        program.use()
        positionBuffer.put(positions).position(0)
        texCoordBuffer.put(texCoords).position(0)
        GLES20.glEnableVertexAttribArray(0)
        GLES20.glVertexAttribPointer(0, 2, GLES20.GL_FLOAT, false, 0, positionBuffer)
        GLES20.glEnableVertexAttribArray(1)
        GLES20.glVertexAttribPointer(1, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer)
    }

    fun setProgram(program: GlProgram) = enable(program)

    fun useProgram(program: GlProgram) = enable(program)

    /** Draws the strip with the program in use; [unbind] ends the pass. */
    fun bind() = draw()

    open fun draw() {
        GLES20.glDrawArrays(drawMode, 0, 4)
    }

    /** Places [rect], mapped by [transformation], in [region]; the next draw() draws it. */
    fun draw(rect: RectF, transformation: android.graphics.Matrix?, region: RectF) {
        val mapped = RectF(rect)
        transformation?.mapRect(mapped)
        setShape(mapped, null, region)
    }

    open fun disable() {
        GLES20.glDisableVertexAttribArray(0)
        GLES20.glDisableVertexAttribArray(1)
        program = null
    }

    fun unbind() = disable()

    /** Ends the drawing pass begun with setProgram. */
    fun release() = disable()

    companion object {
        internal fun floatBuffer(size: Int): FloatBuffer =
            ByteBuffer.allocateDirect(size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
    }
}
