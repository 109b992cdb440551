/*
 * Draws the editor's visible canvas and, when enabled, a branding overlay onto the current
 * viewport. doOperation maps the canvas back into image space and requests the source texture for
 * that region in preview mode. While the color pipette is active, it reads a small square of
 * pixels around the pipette position and passes them to ColorPipetteState. Temporary rects and
 * transformations are chained into one pooled recycler, which is released at the end. The method
 * returns null because its output goes to the viewport.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.graphics.RectF
import android.opengl.GLES20
import kotlin.math.max
import kotlin.math.roundToInt
import ly.img.android.AppContext
import ly.img.android.IMGLYProduct
import ly.img.android.opengl.PixelBuffer
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.canvas.GlViewport
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.PooledRecycler
import ly.img.android.pesdk.backend.model.state.ColorPipetteState
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.operator.rox.models.ReadableRequest
import ly.img.android.pesdk.backend.operator.rox.models.Request

/**
 * This is a small RoxOperation that prepares the Screen buffer
 */
class RoxScreenOperation: RoxGlOperation() {

    companion object {
        private val resources = AppContext.getAppResource()
        /**
         * The radius is 7 dp converted to pixels; at density 2 it is 14, giving a 29×29 sample
         * square centered on the pipette point.
         */
        private val blurRadius = (7f * resources.displayMetrics.density).roundToInt()
        private val blurSize = 2 * blurRadius + 1
    }

    init {
        // No texture is returned, so caching is switched off.
        canCache = false
    }

    private val editorShowState: EditorShowState by lazy {
        stateHandler.getStateModel(EditorShowState::class.java)
    }
    private val colorPipetteState: ColorPipetteState by lazy {
        stateHandler.getStateModel(ColorPipetteState::class.java)
    }

    override fun doOperation(requested: ReadableRequest): GlTexture? {
        val pool = PooledRecycler.sharedPool.obtain()
        val transformation = editorShowState.getCanvasTransformationCopy()
        // Linking the copy into the pool chain lets pool.recycle() release it at the end.
        pool.register(transformation)

        val sourceRegion = MultiRect.obtainIn(pool, 0, 0, editorShowState.canvasWidth, editorShowState.canvasHeight)
        // The inverse maps the on-screen canvas rect into image coordinates. roundOutward then
        // widens it to whole pixels so that partly visible edge pixels stay inside the region.
        transformation.createInverted().also { it.setRecycler(pool) }.mapRect(sourceRegion)
        sourceRegion.roundOutward()

        // ------- Source texture
        val sourceRequest = Request.obtainCopyOf(requested)
        sourceRequest.withPreviewMode(true)
        sourceRequest.withRegion(sourceRegion)
        // mapRadius(1f) gives the screen size of one image unit. With a factor of 4 the scale is
        // max(0.25, 1) = 1; with a factor of 0.5 it is 2.
        sourceRequest.withScale(max(1f / transformation.mapRadius(1f), 1f))
        val sourceTexture = requestSourceAsTexture(sourceRequest)
        Request.recycle(sourceRequest)

        // ------- Color Pipette
        if (colorPipetteState.isPipetteActive()) {
            val isFinal = colorPipetteState.isColorFinal()
            // Pixels are read from a framebuffer texture, so any other texture is first drawn into
            // offscreenTexture with linear filtering.
            val texture = (sourceTexture as? GlFrameBufferTexture) ?: offscreenTexture.apply {
                setFilter(GLES20.GL_LINEAR)
                drawTexture(sourceTexture)
            }

            val pixelX = colorPipetteState.getPositionX().roundToInt() - blurRadius
            // GL rows count from the bottom. With a height of 1000 and a position of 100, the row
            // is 899; subtracting blurRadius centers the square vertically.
            val pixelY = (texture.height - 1f - colorPipetteState.getPositionY()).roundToInt() - blurRadius
            texture.readPixels(pixelBuffer, pixelX, pixelY, blurSize, blurSize)

            pixelBuffer.copyTo(pixels)
            // isFinal was read before sampling and decides whether the sample is dispatched as the
            // final color or as a preview.
            colorPipetteState.setSamplePixels(pixels, blurSize, blurSize)
            if (isFinal) {
                colorPipetteState.dispatchFinalColor()
            } else {
                colorPipetteState.dispatchPreviewColor()
            }
        }

        // ------- Draw
        screenShape.draw(sourceRegion, transformation, RectF(0f, 0f, GlViewport.currentWidth().toFloat(), GlViewport.currentHeight().toFloat()))
        val screenShapeRect = screenShape
        val screenProgram = shapeDrawProgram
        screenShapeRect.enable(screenProgram)
        screenProgram.setImage(sourceTexture)
        screenShapeRect.draw()
        screenShapeRect.disable()

        // ------- Branding Shape
        if (editorShowState.product.hasBranding()) {
            // The branding quad uses a sixth of the texture width and a third of its height,
            // scaled by uiDensity. It is then offset by a 12-unit margin, also scaled.
            val brandingRegion = MultiRect.obtain(
                0f,
                0f,
                brandingTexture.width / 6f * uiDensity,
                brandingTexture.height / 3f * uiDensity
            )

            val margin = 12f

            brandingRegion.offset(uiDensity * margin, margin * uiDensity)
            // Chained so the same recycle() call releases this region.
            pool.register(brandingRegion)

            brandingShape.setShape(brandingRegion, null, editorShowState.canvasWidth, editorShowState.canvasHeight)
            val brandingRect = brandingShape
            val brandingProgram = shapeDrawProgram
            brandingRect.enable(brandingProgram)
            brandingProgram.setImage(brandingTexture)
            brandingRect.draw()
            brandingRect.disable()
        }

        // Releases everything registered above; brandingRegion is included only when branding was
        // drawn.
        pool.recycle()
        return null
    }

    override fun flagAsDirty() {
        super.flagAsDirty()
    }

    override fun getEstimatedMemoryConsumptionFactor(): Float {
        // A factor of 0 reports no estimated memory use for this operation.
        return 0f
    }

    private val screenShape by GlObject.LazyInit { GlRect() }

    private val offscreenTexture by GlObject.LazyInit { GlFrameBufferTexture() }

    private val shapeDrawProgram by GlObject.LazyInit { GlProgramShapeDraw() }
    private val brandingTexture by lazy {
        GlImageTexture()
    }

    private val brandingShape by lazy {
        GlRect().apply {
            // The texture coordinates select the left half of the branding texture, or the right
            // half for VESDK. The region is flipped vertically before use.
            val region = MultiRect.obtain(
                0f, 0f,
                brandingTexture.width / 2f, brandingTexture.height.toFloat()
            )

            if (editorShowState.product === IMGLYProduct.VESDK) {
                region.offsetTo(region.width(), 0f)
            }
            region.flipVertical()

            setTexture(region, null, RectF(0f, 0f, brandingTexture.width.toFloat(), brandingTexture.height.toFloat()))
            // setTexture has already consumed the region, so it can be returned here.
            region.recycle()
        }
    }

    /**
     * Both buffers are sized blurSize × blurSize to match the square passed to readPixels.
     */
    private val pixels = IntArray(blurSize*blurSize)
    private val pixelBuffer = PixelBuffer(blurSize, blurSize)
}
