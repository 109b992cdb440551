/*
 * Applies a clarity adjustment to the image coming from the previous operation in the chain. When
 * the clarity setting is exactly zero, the source texture is passed through. Otherwise it is drawn
 * once with the clarity shader into a frame buffer texture that is created on first use and
 * reused. The shader gets the intensity, the texel size and a color matrix that lowers saturation
 * and raises contrast in proportion to clarity.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.graphics.ColorMatrix
import android.opengl.GLES20
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings
import ly.img.android.pesdk.backend.opengl.programs.GlProgramClarity
import ly.img.android.pesdk.backend.operator.rox.models.ReadableRequest
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.opengl.canvas.GlObjectDelegates.GlLazy
import ly.img.android.pesdk.ui.transform.ColorTransforms

class RoxClarityOperation : RoxGlOperation() {
    override fun getEstimatedMemoryConsumptionFactor(): Float = 1.0f

    private val clarityProgram by GlLazy { GlProgramClarity() }
    private val frameBufferTexture: GlFrameBufferTexture by GlLazy {
        GlFrameBufferTexture().apply {
            setFilter(GLES20.GL_LINEAR)
        }
    }
    private val colorAdjustmentSettings by lazy {
        stateHandler.getStateModel(ColorAdjustmentSettings::class.java)
    }
    private val colorMatrix = ColorMatrix()

    override fun doOperation(requested: ReadableRequest): GlTexture {
        // The source is fetched with a copy of the incoming request, so the copy can be recycled
        // right away and `requested` itself is left as it was.
        val imageRequest = Request.obtainCopyOf(requested)
        val imageSource = requestSourceAsTexture(imageRequest)
        Request.recycle(imageRequest)

        // Only an exact 0f skips the GPU pass; any other value, even a tiny one, renders.
        if (colorAdjustmentSettings.clarity == 0f) {
            return imageSource
        }

        val texture = frameBufferTexture
        // The target is resized to the source texture before it is attached, so the output matches
        // the input size.
        texture.setSizeFromTexture(imageSource)

        try {
            texture.attach(true)
            val clarity = colorAdjustmentSettings.clarity
            val clarityProgram = clarityProgram
            clarityProgram.useProgram()
            clarityProgram.setUniformImage(imageSource)
            // Texel size comes from the requested width and height, not from the source texture's
            // own size.
            clarityProgram.setUniformTexelSize(1f / requested.width, 1f / requested.height)
            clarityProgram.setUniformIntensity(clarity)

            with(colorMatrix) {
                // The matrix is a shared field, so reset clears the previous call's transforms
                // before new ones are chained.
                reset()
                // For clarity 1 this gives saturation -0.3 and contrast 0.1; for clarity -0.5 it
                // gives saturation 0.15 and contrast -0.05.
                postConcat(ColorTransforms.createSaturationMatrix(clarity * -0.3f))
                postConcat(ColorTransforms.createContrastMatrix(clarity * 0.1f))
                clarityProgram.setUniformColorMatrix(this)
            }

            clarityProgram.draw()
        } catch (e: Exception) {
            e.printStackTrace()
            // If any step fails, the unmodified source is returned; the finally block still
            // detaches the target first.
            return imageSource
        } finally {
            texture.detach()
        }

        return frameBufferTexture
    }

    override fun flagAsDirty() {
        super.flagAsDirty()
    }
}
