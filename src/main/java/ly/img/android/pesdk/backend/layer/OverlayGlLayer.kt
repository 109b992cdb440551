/*
 * Draws the chosen overlay image with OpenGL, blended over the base texture with the intensity and
 * blend mode from the overlay settings; canvas drawing and input handling do nothing. Each
 * onRender call sizes an overlay region from the crop window and the image's aspect ratio, loads
 * the overlay bitmap into a texture, clips to the crop window and draws one textured rectangle.
 * The bitmapLoaded flag is shared between rendering, resetLoaded and initialize: preview renders
 * load the bitmap only while it is false, and export renders load it on every call.
 */
package ly.img.android.pesdk.backend.layer

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Rect
import ly.img.android.opengl.canvas.GlClearScissor
import ly.img.android.opengl.canvas.GlLayerRect
import ly.img.android.opengl.programs.GlProgramLayerDraw
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.layer.base.CanvasLayer
import ly.img.android.pesdk.backend.layer.base.GlLayerBase
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.PooledRecycler
import ly.img.android.pesdk.backend.model.config.OverlayAsset
import ly.img.android.pesdk.backend.model.state.OverlaySettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.models.ReadableRequest
import ly.img.android.pesdk.utils.ImageDefaults
import ly.img.android.pesdk.utils.InputEvent

@SuppressLint("ViewConstructor")
open class OverlayGlLayer(stateHandler: StateHandler, private val settings: OverlaySettings) :
    CanvasLayer(stateHandler) {

    /**
     * Resolved on first use; it supplies the crop window that positions and clips the overlay.
     */
    private val transformSettings by lazy {
        this@OverlayGlLayer.stateHandler.getStateObservable(TransformSettings::class.java)
    }

    /**
     * Set true after a bitmap reaches the texture; resetLoaded and initialize clear it so the next
     * preview render loads again.
     */
    private var bitmapLoaded = false
    /**
     * These GL objects are only created when first accessed, not at construction.
     */
    private val scissor by GlLayerBase.LazyValue { GlClearScissor() }
    private val layerRect by GlLayerBase.LazyValue { GlLayerRect() }
    private val overlayTexture by GlLayerBase.LazyValue { GlImageTexture.LINEAR() }
    private val programLayerDraw by GlLayerBase.LazyValue { GlProgramLayerDraw() }

    init {
        setEnabled(false)
    }

    companion object {
        @JvmStatic
        private fun loadOverlayBitmap(
            overlayLayer: OverlayGlLayer,
            requestedRegion: ReadableRequest,
            overlayRegion: MultiRect
        ) {
            // With no overlay selected nothing is loaded and bitmapLoaded keeps its value.
            val overlay = overlayLayer.settings.overlayAsset

            if (overlay != OverlayAsset.NONE) {
                val overlaySource = overlay.imageSource

                // Preview asks for the whole image scaled to the requested size; export asks only
                // for the part of overlayRegion inside the requested region, so the result is
                // already cropped.
                val bitmap = if (requestedRegion.isPreviewMode) {
                    overlaySource.getBitmap(requestedRegion.width, requestedRegion.height, false)
                        ?: ImageDefaults.createFallbackBitmap()
                } else {
                    overlaySource.getBitmap(overlayRegion, requestedRegion.region)
                        ?: ImageDefaults.FALLBACK_BITMAP
                }

                overlayLayer.overlayTexture.setBitmap(bitmap)

                overlayLayer.bitmapLoaded = true
                // The first preview pass may run before the texture holds the bitmap, so another
                // pass is requested.
                overlayLayer.scheduleRefresh()
            }
        }
    }

    override fun canRender() = OverlayAsset.NONE != settings.overlayAsset

    override fun onRender(requestedRegion: ReadableRequest, bitmap: GlTexture?) {

        val recycler = PooledRecycler.obtain()
        val overlay = settings.overlayAsset

        if (OverlayAsset.NONE != overlay) {
            // The crop window for this request's transformation, which the overlay is fitted to.
            val renderClipWindow = transformSettings.getCropRectForTransformation(requestedRegion.transformation)
            val targetRegion = requestedRegion.region

            recycler.register(renderClipWindow)
            recycler.register(renderClipWindow)

            val imageSize = overlay.imageSource.size

            val screenWidth = imageSize.width
            val screenHeight = imageSize.height

            var overlayRegion = MultiRect.obtainEmpty()

            // The overlay is scaled to cover the crop window on both axes. For example, a
            // 2000x4000 image over a 1000x1000 crop has aspect 0.5 < 1, so zoom is 2 and the
            // region becomes 1000 wide and 2000 tall.
            val zoomLevel = if (screenWidth / screenHeight.toDouble() < renderClipWindow.aspectRatio) {
                (screenWidth / renderClipWindow.width())
            } else {
                (screenHeight / renderClipWindow.height())
            }

            // The region is anchored at the crop window's top-left, so any excess extends to the
            // right or downward.
            overlayRegion.setTopClamped(renderClipWindow.top)
            overlayRegion.setLeftClamped(renderClipWindow.left)
            overlayRegion.setRightClamped((screenWidth / zoomLevel + renderClipWindow.left))
            overlayRegion.setBottomClamped((screenHeight / zoomLevel + renderClipWindow.top))

            recycler.register(overlayRegion)
            recycler.register(overlayRegion)

            if (requestedRegion.isPreviewMode) {
                if (!bitmapLoaded) {
                    loadOverlayBitmap(this, requestedRegion, overlayRegion)
                }
            } else {
                // The exported bitmap is already cut to the requested region
                loadOverlayBitmap(this, requestedRegion, overlayRegion)
                // The export bitmap already matches targetRegion, so it is drawn over that whole
                // region.
                overlayRegion = targetRegion
            }

            // Set clipping
            scissor.also {
                // Clipping to the crop window keeps the covering overlay from drawing outside it.
                it.setClip(renderClipWindow, targetRegion)
                it.enable()
            }

            // Draw overlay
            layerRect.setShape(overlayRegion, context = targetRegion)
            // Passing null texture bounds presumably maps the whole texture onto overlayRegion,
            // relative to targetRegion.
            layerRect.setTexture(overlayRegion, null, targetRegion)
            val program = programLayerDraw
            layerRect.enable(program)
            program.also {
                it.setOverlayTexture(overlayTexture)
                it.setIntensity(settings.intensity)
                it.setBlendMode(settings.blendMode)
                // The incoming texture is the base that the overlay is blended onto.
                it.setBaseTexture(bitmap)
            }
            layerRect.draw()
            layerRect.disable()

            scissor.disable()
            scissor.disable()
        }
        // Returns the rectangles registered above to their pool once drawing is done.
        recycler.recycle()
    }

    override fun onInput(inputEvent: InputEvent) {
        // Do nothing
    }

    override fun handleInput(inputEvent: InputEvent): Boolean {
        return false
    }

    /**
     * Always reports not ready.
     */
    override fun isReady() = false

    override fun draw(canvas: Canvas) {
        // Do nothing
    }

    override fun setBounds(bounds: Rect) {
        // Do nothing
    }

    /**
     * Marks the overlay bitmap for reloading and schedules a refresh.
     */
    fun resetLoaded() {
        bitmapLoaded = false
        scheduleRefresh()
    }

    override fun initialize(): Boolean {
        super.initialize()
        // Clearing the flag makes the next preview render upload the bitmap into the new texture.
        bitmapLoaded = false
        return true
    }
}
