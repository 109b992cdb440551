// Stand-in for the photo editor SDK's GlClearScissor: absent from the tree.
package ly.img.android.opengl.canvas

import android.graphics.RectF
import android.opengl.GLES20

/**
 * A scissor box: limits drawing to a clip rect given in the coordinates of a context rect that
 * covers the current viewport.
 */
class GlClearScissor {
    private val box = IntArray(4)
    private var hasClip = false

    /** Clips to [clip]; [context] is the region the viewport shows. */
    fun setClip(clip: RectF, context: RectF) {
        val width = GlViewport.currentWidth()
        val height = GlViewport.currentHeight()
        val scaleX = width / context.width()
        val scaleY = height / context.height()
        box[0] = ((clip.left - context.left) * scaleX).toInt()
        // GL counts y from the bottom of the viewport.
        box[1] = ((context.bottom - clip.bottom) * scaleY).toInt()
        box[2] = (clip.width() * scaleX).toInt()
        box[3] = (clip.height() * scaleY).toInt()
        hasClip = true
    }

    fun apply(clip: RectF, context: RectF) = setClip(clip, context)

    /** Turns the scissor on; without a clip it spans the whole viewport. */
    fun enable() {
        if (!hasClip) {
            box[0] = 0
            box[1] = 0
            box[2] = GlViewport.currentWidth()
            box[3] = GlViewport.currentHeight()
        }
        GLES20.glEnable(GLES20.GL_SCISSOR_TEST)
        GLES20.glScissor(box[0], box[1], box[2], box[3])
    }

    fun disable() {
        GLES20.glDisable(GLES20.GL_SCISSOR_TEST)
    }

    fun begin() = enable()

    fun end() = disable()

    /** Clears the whole target to the color (components 0..1). */
    fun clearColor(red: Float, green: Float, blue: Float, alpha: Float) = Companion.clearColor(red, green, blue, alpha)

    companion object {
        /** A scissor for clearing, shared by the callers of one thread at a time. */
        val instance by lazy { GlClearScissor() }

        /** Clears the whole target to the color (components 0..1). */
        fun clearColor(red: Float, green: Float, blue: Float, alpha: Float) {
            GLES20.glDisable(GLES20.GL_SCISSOR_TEST)
            GLES20.glClearColor(red, green, blue, alpha)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        }
    }
}
