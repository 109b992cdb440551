// Stand-in for the photo editor SDK's GlCanvas: absent from the tree.
package ly.img.android.opengl.canvas

import android.opengl.GLES20
import java.nio.FloatBuffer
import ly.img.android.pesdk.utils.FloatPointList

/**
 * Draws over the whole viewport, or, once points are set, one point sprite per point (points in
 * clip space). While it is enabled the GL capability [flags] (blending by default) is on, so what
 * is drawn lies over what the target already holds.
 */
class GlCanvas @JvmOverloads constructor(private val flags: Int = DEFAULT_FLAGS, flipY: Boolean = false) : GlRect(flipY) {
    private var points: FloatBuffer? = null
    private var pointCount = 0

    constructor(flipY: Boolean) : this(DEFAULT_FLAGS, flipY)

    override fun enable(program: GlProgram) {
        GLES20.glEnable(flags)
        if (flags == GLES20.GL_BLEND) GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        super.enable(program)
    }

    override fun disable() {
        super.disable()
        GLES20.glDisable(flags)
    }

    /** Ends a drawing pass begun with setProgram: the strip was drawn by the caller. */
    fun finish() = disable()

    /** Draws [list] as points from now on. */
    fun setPoints(list: FloatPointList) {
        val values = list.toFloatArray()
        val buffer = points?.takeIf { it.capacity() >= values.size } ?: GlRect.floatBuffer(values.size.coerceAtLeast(2))
        buffer.clear()
        buffer.put(values).position(0)
        points = buffer
        pointCount = values.size / 2
    }

    /** Feeds the points as the positions of the program set with setProgram. */
    fun prepare() {
        points?.let { GLES20.glVertexAttribPointer(0, 2, GLES20.GL_FLOAT, false, 0, it) }
    }

    override fun draw() {
        if (points != null) {
            GLES20.glDrawArrays(GLES20.GL_POINTS, 0, pointCount)
            disable()
        } else {
            super.draw()
        }
    }

    companion object {
        const val DEFAULT_FLAGS = GLES20.GL_BLEND

        /** How a rect is drawn: its 4 corners as a triangle strip. */
        const val DEFAULT_MODE = GLES20.GL_TRIANGLE_STRIP
    }
}
