/*
 * Draws a crop mask over the image when the effective aspect is a masked crop. The mask is applied
 * only when the aspect is set to export with the mask or the request is a preview, and never while
 * transform mode is active. The source is requested first. Then the crop rect in the request's
 * transformation gives the mask center and radius, and the screen image rect gives the bounds for
 * the shape. The mask program renders into a reused frame buffer texture. That texture is returned
 * only if the draw completed; otherwise the source is returned unchanged.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.opengl.GLES20
import ly.img.android.opengl.canvas.GlObjectDelegates.GlLazy
import ly.img.android.opengl.programs.GlProgramCropMask
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.operator.rox.models.ReadableRequest
import ly.img.android.pesdk.backend.operator.rox.models.Request
import kotlin.math.min

class RoxCropMaskOperation : RoxGlOperation() {
    override fun getEstimatedMemoryConsumptionFactor(): Float = 1f
    private val cropMaskProgram by GlLazy { GlProgramCropMask() }
    private val transformSettings by lazy { stateHandler.getStateModel(TransformSettings::class.java) }
    private val showState by lazy { stateHandler.getStateModel(EditorShowState::class.java) }
    private val frameBufferTexture: GlFrameBufferTexture by GlLazy {
            GlFrameBufferTexture().apply {
                setParameters(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE)
            }
        }

    override fun doOperation(requested: ReadableRequest): GlTexture {
        val imageRequest = Request.obtainCopyOf(requested)
        val imageSource = requestSourceAsTexture(imageRequest)
        Request.recycle(imageRequest)

        val effectiveAspect = transformSettings.effectiveAspect
        // All three parts must hold: masked crop, then export-with-mask or preview, then not in
        // transform mode. A masked crop that is not exported with the mask still shows in preview.
        val shouldApplyCropMask = effectiveAspect.isMaskedCrop && (effectiveAspect.shouldExportWithCropMask() || requested.isPreviewMode) && !transformSettings.isInTransformMode;
        if(shouldApplyCropMask) {
            val cropRect = transformSettings.getCropRectForTransformation(requested.transformation)
            // The bounds rect is obtained from a pool and is recycled after drawing, on both the
            // success and the failure path.
            val bounds = MultiRect.obtainFromRect(showState.getImageRect())

            // These hold the crop rect's center coordinates; multiplying by 1 leaves them
            // unchanged.
            val halfSizeX = cropRect.centerX() * 1
            val halfSizeY = cropRect.centerY() * 1
            // For a 400 by 300 crop the radius is 300 / 2 - 0.5 = 149.5.
            val radius = min(cropRect.width(), cropRect.height()) / 2f - 0.5f

            // Sized from the source before either attach, so the width and height passed to the
            // shape and size uniforms match the input.
            frameBufferTexture.setSizeFromTexture(imageSource)

            var drawn = false
            try {
                val frameBufferTexture = frameBufferTexture
                frameBufferTexture.attach(true)
                cropMaskProgram.setExternalTexture(imageSource.isExternal)

                try {
                    val innerTexture = frameBufferTexture
                    // The same texture is attached a second time here. Each attach has its own
                    // finally block with a detach, so detach runs twice on every path.
                    innerTexture.attach(true)

                    cropMaskProgram.useProgram()
                    cropMaskProgram.setShape(
                        requested.region, bounds, innerTexture.width, innerTexture.height
                    )
                    cropMaskProgram.setUniformMaskColor(transformSettings.cropMaskColor)
                    cropMaskProgram.setUniformSize(innerTexture.width, innerTexture.height)
                    cropMaskProgram.setUniformRadius(radius)
                    cropMaskProgram.setUniformScale(1f)
                    cropMaskProgram.setUniformCenter(halfSizeX, halfSizeY)
                    cropMaskProgram.setUniformImage(imageSource)
                    cropMaskProgram.draw()
                    // This is set only after draw returns, so any exception in the inner block
                    // leaves it false and the source is returned instead.
                    drawn = true
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    frameBufferTexture.detach()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                frameBufferTexture.detach()
            }

            bounds.recycle()
            // `this.` names the property, since the local copy of the same name is scoped to the
            // try block.
            return if (drawn) this.frameBufferTexture else imageSource
        }
        return imageSource
    }

    override fun flagAsDirty() {
        super.flagAsDirty()
    }
}
