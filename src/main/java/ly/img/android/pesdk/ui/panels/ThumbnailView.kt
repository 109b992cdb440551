/*
 * Clears the view to opaque black and draws the texture from RoxLoadOperation.result without any
 * filter, using one rectangle and one shape-draw program. Unlike the filter preview, it has no
 * filter state and does not check for a missing texture.
 */
package ly.img.android.pesdk.ui.panels

import android.content.Context
import android.opengl.GLES20
import android.util.AttributeSet
import ly.img.android.opengl.canvas.GlCanvas
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.pesdk.backend.operator.rox.RoxLoadOperation
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUITextureView

open class ThumbnailView : ImgLyUITextureView {

    private val shape by ViewDelegate { GlRect(GlCanvas.DEFAULT_MODE, true) }
    private val shapeDrawProgram by ViewDelegate { GlProgramShapeDraw() }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    override fun onDraw() {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        // Clearing first keeps the area outside the drawn rectangle black on every frame.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        shapeDrawProgram.run {
            // requires a loaded source texture before any drawing state is set
            RoxLoadOperation.result!!
            setBlending(false)
            shape.run {
                setProgram(shapeDrawProgram)
                shapeDrawProgram.apply {
                    // The result is read a second time here, and the !! check applies to this
                    // value.
                    setTexture(RoxLoadOperation.result!!)
                }
                draw()
                // Releases the program from the shape after each frame's draw.
                release()
            }
        }

        if (isRedrawNeeded) {
            // Posting defers the next redraw until after this draw call has returned.
            post { redraw() }
        }
    }


    override fun isOpaqueSurface(): Boolean {
        return true
    }
}
