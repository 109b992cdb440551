/*
 * Sharpens the source image with a shader into a reusable framebuffer texture. When sharpness is
 * zero, it returns the source texture unchanged.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.opengl.GLES20
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings
import ly.img.android.effect.shader.GlProgramSharpness
import ly.img.android.pesdk.backend.operator.rox.models.ReadableRequest
import ly.img.android.pesdk.backend.operator.rox.models.Request

class RoxSharpnessOperation : RoxGlOperation() {

    private val sharpnessProgram by GlObject.LazyInit { GlProgramSharpness() }
    /**
     * A single buffer is reused across calls and resized to each source texture, so a returned
     * buffer is overwritten by the next run.
     */
    private val frameBufferTexture by GlObject.LazyInit {
        GlFrameBufferTexture().also {
            it.setFilter(GLES20.GL_LINEAR)
        }
    }
    private val colorAdjustmentStateDelegate by lazy { stateHandler.getState(ColorAdjustmentSettings::class.java) }
    private val estimatedMemoryConsumptionFactor: Float = 1f

    override fun doOperation(requested: ReadableRequest): GlTexture? {

        // Only the copy is recycled; requested itself is still read later for the texel size.
        val mRequest = Request.obtainCopyOf(requested)
        val texture = requestSourceAsTexture(mRequest)
        Request.recycle(mRequest)

        // With zero sharpness no framebuffer is touched.
        if (colorAdjustmentStateDelegate.getSharpness() == 0f) return texture

        val buffer = frameBufferTexture.also {
            it.setSizeFromTexture(texture)
        }

        // A failed draw is printed and the untouched source texture is returned instead. detach
        // in finally always unbinds the buffer.
        try {
            buffer.attach(true)

            sharpnessProgram.apply {
                useProgram()
                setUniformImage(texture)
                // One texel step in texture coordinates, e.g. width 1000 gives 0.001.
                setUniformTexelSize(1f / requested.width, 1f / requested.height)
                setUniformSharpness(colorAdjustmentStateDelegate.getSharpness())
                blitToViewPort()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            return texture
        } finally {
            buffer.detach()
        }
        return buffer
    }


    override fun flagAsDirty() {
        super.flagAsDirty()
    }

    override fun getEstimatedMemoryConsumptionFactor(): Float {
        return estimatedMemoryConsumptionFactor
    }
}
