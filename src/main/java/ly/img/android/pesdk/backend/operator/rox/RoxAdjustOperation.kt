// Stand-in for the photo editor SDK's RoxAdjustOperation: absent from the tree.
package ly.img.android.pesdk.backend.operator.rox

import android.graphics.ColorMatrix
import android.opengl.GLES20
import ly.img.android.g.c.a.a.GlProgramAdjust
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings
import ly.img.android.pesdk.backend.operator.rox.models.ReadableRequest
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.ui.transform.ColorTransforms

/**
 * Applies the color adjustments of [ColorAdjustmentSettings] (all but clarity and sharpness, which
 * have their own steps) with the adjust program.
 */
class RoxAdjustOperation : RoxGlOperation() {
    /**
     * Created on first read inside doOperation, on the GL thread, so no glSetup override is
     * needed.
     */
    private val adjustProgram by GlObject.LazyInit { GlProgramAdjust() }
    private val viewportQuad = GlRect()
    /**
     * Resized from the source texture on each render and reused across renders.
     */
    private val frameBufferTexture by GlObject.LazyInit {
        GlFrameBufferTexture().also { it.setFilter(GLES20.GL_LINEAR) }
    }
    /**
     * Read again on each render, so each frame uses the current adjustment values.
     */
    private val settings by lazy { stateHandler.getStateModel(ColorAdjustmentSettings::class.java) }
    private val colorMatrix = ColorMatrix()

    override fun getEstimatedMemoryConsumptionFactor(): Float = 1f

    override fun doOperation(requested: ReadableRequest): GlTexture {
        // A copy goes to the source step and is recycled at once; only the returned source texture
        // is used after that.
        val request = Request.obtainCopyOf(requested)
        val source = requestSourceAsTexture(request)
        Request.recycle(request)

        val texture = frameBufferTexture
        texture.setSizeFromTexture(source)
        try {
            texture.attach(true)
            val program = adjustProgram
            viewportQuad.enable(program)
            program.setImage(source)
            // postConcat applies each later matrix after the ones before: first scale by
            // 2^exposure, then add brightness * 255 (ColorMatrix offsets are on the 0..255 scale),
            // then contrast, then saturation; exposure 1 and brightness 0.1 take a channel of 100
            // to 200 and then 225.5.
            with(colorMatrix) {
                // Exposure in stops scales the channels, brightness shifts them by up to full white.
                val exposure = Math.pow(2.0, settings.exposure.toDouble()).toFloat()
                setScale(exposure, exposure, exposure, 1f)
                postConcat(ColorMatrix().apply {
                    val shift = settings.brightness * 255f
                    set(floatArrayOf(1f, 0f, 0f, 0f, shift, 0f, 1f, 0f, 0f, shift, 0f, 0f, 1f, 0f, shift, 0f, 0f, 0f, 1f, 0f))
                })
                postConcat(ColorTransforms.createContrastMatrix(settings.contrast))
                postConcat(ColorTransforms.createSaturationMatrix(settings.saturation))
                program.setFromColorMatrix(this)
            }
            program.setGamma(settings.gamma)
            program.setTemperature(settings.temperature)
            program.setShadows(settings.shadow)
            program.setHighlights(settings.highlight)
            program.setWhites(settings.whites)
            program.setBlacks(settings.blacks)
            viewportQuad.draw()
            viewportQuad.disable()
        } catch (e: Exception) {
            // On a failure, the trace is printed and the texture is still returned, holding
            // whatever was drawn before the failure.
            e.printStackTrace()
        } finally {
            // Runs after a failure too, so the texture is detached on every path.
            texture.detach()
        }
        // The same frame buffer texture is returned on every render, and the next render draws
        // over it.
        return texture
    }
}
