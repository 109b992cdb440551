/*
 * Renders one editor text layer through OpenGL. The text is laid out by a TextDrawer, drawn onto a
 * canvas-backed GL texture, and shown as a quad by the sticker program. Main-thread callers
 * (setBounds, state callbacks, font loading) go through refreshText, which sizes the text box and
 * calls scheduleTextureUpdate; that step decides whether to run or schedule TextureDrawTask on a
 * named worker. The worker draws under renderLock, clears updateInProgress and posts
 * updateRunnable, which replays any refresh queued while busy. In edit mode, gestures move,
 * rotate, scale or resize the text through TransformedVector sprites, with SnappingHelper snapping
 * positions and drawing guides.
 */
package ly.img.android.pesdk.backend.layer

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.opengl.GLES20
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.abs
import kotlin.math.roundToInt
import ly.img.android.opengl.canvas.GlLayerRect
import ly.img.android.opengl.textures.GlCanvasTexture
import ly.img.android.pesdk.backend.layer.base.GlLayerBase
import ly.img.android.pesdk.backend.layer.base.OnDemandLayer
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.PooledRecycler
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.chunk.setRecycler
import ly.img.android.pesdk.backend.model.config.TextConfig
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.layer.SnappingHelper
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.StateCallback
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerOwner
import ly.img.android.pesdk.backend.opengl.programs.GlProgramStickerDraw
import ly.img.android.pesdk.backend.operator.rox.models.ReadableRequest
import ly.img.android.pesdk.backend.text.TextDrawer
import ly.img.android.pesdk.ui.layer.DoubleLineLayer
import ly.img.android.pesdk.ui.layer.EdgeUIElement
import ly.img.android.pesdk.ui.layer.UILayer
import ly.img.android.pesdk.ui.transform.distanceChange
import ly.img.android.pesdk.ui.transform.limitSize
import ly.img.android.pesdk.utils.InputEvent
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.TransformedVector
import ly.img.android.pesdk.utils.clampFloat

/**
 * The layer registers itself as a callback on its text settings only between onAttachedToUI and
 * onDetachedFromUI, and onStateChanged ignores every event until isSetUp is true.
 */
@SuppressLint("ViewConstructor")
open class TextGlLayer(
    stateHandler: StateHandler,
    settings: TextLayerSettings
) : OnDemandLayer(stateHandler), StateHandlerOwner, StateCallback {

    /**
     * Every sprite and transform computation below reads position, rotation, relative width, scale
     * factor, flip state and text config from these settings.
     */
    private val textSettings: TextLayerSettings = settings

    /**
     * Lazy, so the state handler is looked up on first use instead of during construction.
     */
    private val transformSettingsLazy = lazy { this.stateHandler[TransformSettings::class.java] }
    private val loadStateLazy = lazy { this.stateHandler[LoadState::class.java] }
    /**
     * The identity hash gives each layer instance its own name, which is used for its texture task
     * and thread.
     */
    private val rendererName: String = "TextRenderer" + System.identityHashCode(this)

    /**
     * Both flags are decided on a gesture's start event and read on every move event until the
     * next start event.
     */
    private var isCornerDrag: Boolean = false
    private var isEdgeDrag: Boolean = false

    /**
     * gestureStartSprite holds the placement captured when a gesture starts. currentSprite is
     * rebuilt from it on each move, and pivotSprite holds the grabbed resize handle's position and
     * width.
     */
    private var currentSprite = TransformedVector()
    private var gestureStartSprite = TransformedVector()
    private var pivotSprite = TransformedVector()

    /**
     * Screen point passed to setFixedCenter on the start event and again on every move of an edge
     * drag, so scaling and rotating pivot on the text centre.
     */
    private var moveStartX: Float = 0f
    private var moveStartY: Float = 0f

    /**
     * The image size is read from the load state once, on first use, and then cached for the life
     * of the layer.
     */
    private val imageSizeLazy = lazy { loadState.size }
    /**
     * Set by TextureDrawTask after a draw and cleared in onRender when the texture is not loaded;
     * it gates the texture-reuse path in onRender.
     */
    private var textureReady = false
    /**
     * targetTextureSize is written on the main thread and read by the worker. A zero in
     * renderedTextureSize means no texture size has been recorded, which forces the next
     * scheduleTextureUpdate to redraw.
     */
    private var targetTextureSize = intArrayOf(0, 0)
    private var renderedTextureSize = intArrayOf(0, 0)
    private val textRenderer = TextDrawer()
    private val fillPaint: Paint = Paint()
    private val uiElementHandler: DoubleLineLayer = DoubleLineLayer()

    /**
     * Set when refreshText is called while an update runs; updateRunnable consumes it and replays
     * the refresh.
     */
    @Volatile
    private var renderQueued = false

    /**
     * Written by the worker in TextureDrawTask's finally block and read on the main thread, hence
     * volatile.
     */
    @Volatile
    private var updateInProgress = false
    /**
     * When true, drawTextWithShadow adds a quarter-resolution shadow pass under the text.
     */
    private var hasShadow = false

    /**
     * Global JvmField settings shared by all instances. placementCalculator copies the scalar
     * values at construction, so later changes reach only layers created afterwards.
     */
    companion object {
        @JvmField
        var sDebugMode = false

        @JvmField
        var useLayoutCache = true

        /**
         * Four-component float colour handed to the sticker program in onRender.
         */
        @JvmField
        var backgroundColor = floatArrayOf(0.09411765f, 0.09411765f, 0.09411765f, 1.0f)

        @JvmField
        var defaultBorderWidth = 10f

        @JvmField
        var defaultShadowOffsetX = 0.05f

        @JvmField
        var defaultShadowOffsetY = 0.05f

        @JvmField
        var defaultShadowRadius = 0.05f

        @JvmField
        var defaultLineSpacing = 0.05f

        @JvmField
        var defaultAutoSize = true

        @JvmField
        var defaultSnapToGrid = true

        /**
         * Rotation snap targets in degrees: nine values in 45-degree steps, with 0 and 360 both
         * listed.
         */
        @JvmField
        var defaultRotationAngles = floatArrayOf(0f, 45f, 90f, 135f, 180f, 225f, 270f, 315f, 360f)

        /**
         * Starts out as the same array instance as defaultRotationAngles.
         */
        @JvmField
        var rotationAngles = defaultRotationAngles
    }

    /**
     * Built once per layer from the companion values current at construction. It holds per-gesture
     * snapping state that onInput resets at the start and end of each gesture.
     */
    private val placementCalculator: SnappingHelper =
        SnappingHelper(
            defaultBorderWidth,
            defaultShadowOffsetY,
            defaultShadowOffsetX,
            defaultShadowRadius,
            defaultLineSpacing,
            defaultSnapToGrid,
            defaultAutoSize,
            rotationAngles
        )

    override fun isReady(): Boolean = false

    /**
     * Zeroing the recorded texture size makes the next scheduleTextureUpdate take its redraw
     * branch.
     */
    override fun initialize(): Boolean {
        updateInProgress = false
        renderedTextureSize[0] = 0
        renderedTextureSize[1] = 0
        return true
    }

    /**
     * Same reset as initialize, followed by a refresh request so the zeroed sizes lead to a fresh
     * texture.
     */
    override fun afterRebound() {
        updateInProgress = false
        renderedTextureSize[0] = 0
        renderedTextureSize[1] = 0
        scheduleRefresh()
    }

    override fun bindShowState(showState: EditorShowState) {
        super.bindShowState(showState)
    }

    /**
     * Forcing bypasses both the updateInProgress queueing in refreshText and the isSetUp gate in
     * scheduleTextureUpdate, and runs the texture draw on the main thread.
     */
    override fun onSetupFailed() {
        ThreadUtils.runOnMainThread {
            refreshText(true)
        }
    }

    /**
     * Every object attached with setRecycler is returned when pool.recycle runs, either at the end
     * or on the early return.
     */
    override fun onRender(requested: ReadableRequest) {
        val pool = PooledRecycler.sharedPool.obtain()
        // isExport is true only for a preview-mode request on a renderer that is not headless; it
        // chooses between reusing the prerendered texture and drawing into the request region.
        val isExport = requested.isPreviewMode && !isHeadlessRenderer
        val textBounds = requested.region
        // Text box in source units, centred on the origin and scaled by the sprite height, as
        // built by obtainTextBoundsFor.
        val destinationRect = obtainTextBoundsFor(requested.transformation)
        destinationRect.setRecycler(pool)
        var blitNeedsToBeReleased = false
        // Reuse the prerendered texture while it is available, otherwise draw the text directly.
        if (textureReady || !isExport) {
            val cropTransformation = transformSettings.getCropRectForTransformation(
                requested.transformation
            )
            cropTransformation.setRecycler(pool)
            // Layer-local translate, flip and rotate, followed by the request's transformation, so
            // the box maps into the request's space.
            val transform = obtainTextTransform()
            transform.setRecycler(pool)
            transform.postConcat(requested.transformation)
            // Reuse path: the quad covers the transformed box, and redrawRunnable is posted so the
            // main thread checks whether the texture must be redrawn at the current size.
            if (isExport) {
                glLayerRect.setVertices(destinationRect, transform, textBounds)
                glLayerRect.setTextureVertices(destinationRect, transform, cropTransformation)
                ThreadUtils.postToMainThread(redrawRunnable)
            } else {
                // Direct path: the text is rasterised into a texture exactly the size of the
                // request region, and the quad covers the whole region. sync is called before
                // bounds are read from the worker-safe drawer.
                val workerSafe = textRenderer.workerSafe()
                workerSafe.sync()
                glLayerRect.setVertices(textBounds, null, textBounds)
                glLayerRect.setTextureVertices(textBounds, null, cropTransformation)
                // Each array holds four corners as x,y pairs and is overwritten by toPoints.
                // setPoints then maps the text-bounds corners (shifted to start at 0,0) onto the
                // destination box corners. Concatenating the sprite transform and translating by
                // the region's top-left puts the region origin at canvas (0,0). For example, a
                // point landing at (100,50) in a region whose left,top is (100,50) is drawn at
                // (0,0).
                val vertices = floatArrayOf(-1f, 1f, -1f, -1f, 1f, 1f, 1f, -1f)
                val array = floatArrayOf(-1f, 1f, -1f, -1f, 1f, 1f, 1f, -1f)
                val modelTrans = Transformation.obtainIn(pool)
                val bounds = workerSafe.obtainBounds()
                bounds.setRecycler(pool)
                bounds.offset(-bounds.left, -bounds.top)
                bounds.toPoints(vertices, false)
                destinationRect.toPoints(array, false)
                modelTrans.setPoints(vertices, array)
                modelTrans.postConcat(transform)
                modelTrans.postTranslate(-textBounds.left, -textBounds.top)
                // Drawing is skipped only when both width and height are at most 1. In that case
                // the code falls through to the crop parameters with whatever the texture already
                // holds.
                if (textBounds.width() > 1 || textBounds.height() > 1) {
                    glTexture.setSize(textBounds.width().roundToInt(), textBounds.height().roundToInt())
                    val renderCanvas = glTexture.lockCanvas()
                    if (renderCanvas != null) {
                        blitNeedsToBeReleased = true
                        try {
                            renderCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                            renderCanvas.setMatrix(modelTrans)
                            drawTextWithShadow(renderCanvas, textSettings.config(), workerSafe)
                        } finally {
                            glTexture.unlockCanvasAndPost()
                        }
                    }
                    // No canvas was available: another render is requested and the method returns
                    // after recycling the pool.
                    if (!blitNeedsToBeReleased) {
                        requestRender()
                        pool.recycle()
                        return
                    }
                }
            }
            // Crop centre is expressed as a fraction of the region, and crop size as a ratio of
            // it. For example, a 200×100 region with a 100-wide crop centred at x=100 gives
            // offsetX 0.5, scaleX 0.5 and an aspect ratio of 2.
            val offsetX = cropTransformation.centerX() / textBounds.width()
            val offsetY = cropTransformation.centerY() / textBounds.height()
            val scaleWidth = textBounds.width() / textBounds.height() // aspect ratio
            val scaleX = cropTransformation.width() / textBounds.width()
            val scaleY = cropTransformation.height() / textBounds.height()
            // Clearing textureReady means that, while isExport holds, later renders skip drawing
            // until TextureDrawTask sets it again.
            if (!glTexture.isLoaded()) {
                requestRender()
                textureReady = false
            } else {
                // The texture type is set before the program is enabled; the remaining parameters
                // and the draw happen between enable and disable.
                glProgramSticker.setTextureType(glTexture.textureType())
                glLayerRect.enable(glProgramSticker)
                glProgramSticker.setTexture(glTexture)
                glProgramSticker.setColorFilter(textSettings.colorFilter())
                glProgramSticker.setBackgroundColor(backgroundColor)
                glProgramSticker.setAspectRatio(scaleWidth)
                glProgramSticker.setCropParameters(offsetX, offsetY, scaleX, scaleY)
                glLayerRect.draw()
                glLayerRect.disable()
            }
        }
        pool.recycle()
    }

    private val textConfig: TextConfig get() = textSettings.config()

    /**
     * Synchronized on the layer because both the render path and TextureDrawTask call it, and they
     * share fillPaint and the drawer's text paint. The canvas is shifted so the text bounds start
     * at its origin, the background is filled, the optional shadow is drawn, and then the text is
     * drawn in its own colour.
     */
    @Synchronized
    protected fun drawTextWithShadow(
        canvas: Canvas,
        config: TextConfig,
        workerSafe: TextDrawer.WorkerSafe
    ) {
        val paint = workerSafe.textPaint()
        fillPaint.color = config.backgroundColor()
        val rect = workerSafe.obtainBounds()
        canvas.save()
        try {
            canvas.translate(-rect.left, -rect.top)
            canvas.drawRect(rect, fillPaint)
            if (hasShadow) {
                // The shadow bitmap is a quarter of the text size in each dimension, and its
                // canvas is scaled by 1/4 to match. For example, a 400×120 text box gives a 100×30
                // bitmap, which drawBitmap stretches back over rect with filtering.
                val bitmapToDrawInto =
                    Bitmap.createBitmap(
                        (rect.width() / 4).roundToInt(),
                        (rect.height() / 4).roundToInt(),
                        Bitmap.Config.ARGB_8888
                    )
                val bitmapCanvas = Canvas(bitmapToDrawInto)
                bitmapCanvas.save()
                bitmapCanvas.scale(1f / 4, 1f / 4)
                bitmapCanvas.translate(-rect.left, -rect.top)
                paint.color = Color.WHITE
                workerSafe.draw(bitmapCanvas, true)

                // The second pass uses DST_OUT with a fill-and-stroke glyph of width 8. It removes
                // from the bitmap wherever that stroked text covers.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                paint.style = Paint.Style.FILL_AND_STROKE
                paint.strokeWidth = 4 * 2f
                workerSafe.draw(bitmapCanvas, false)
                // Style and xfermode are restored here because the same paint draws the final text
                // below.
                paint.style = Paint.Style.FILL
                paint.xfermode = null
                bitmapCanvas.restore()
                canvas.drawBitmap(bitmapToDrawInto, null, rect, bitmapPaint)
            }
            // Safe to recycle here: only paint state and workerSafe are used after this point.
            rect.recycle()
            paint.color = config.textColor()
            workerSafe.draw(canvas, false)
        } finally {
            canvas.restore()
        }
    }

    /**
     * Either runs TextureDrawTask synchronously (force) or schedules it, but only when there is no
     * recorded size or the new rounded size differs from the recorded one by more than 128 px in
     * either dimension. Every path that starts no draw clears updateInProgress, so refreshText
     * does not keep queueing.
     */
    protected fun scheduleTextureUpdate(force: Boolean) {
        if (force || isSetUp) {
            if (isHeadlessRenderer) {
                updateInProgress = false
            } else {
                val size: MultiRect = obtainTextBoundsFor(chunk)
                val textureWidth: Int = size.width().roundToInt()
                val textureHeight: Int = size.height().roundToInt()
                if (force || isSetUp) {
                    if (!isHeadlessRenderer) {
                        val textureStep = 128
                        val textureMax = 2048
                        // limitSize with step 128 and cap 2048 produces the sizes stored as both
                        // rendered and target sizes.
                        val powerOfTwoWidth: Int = limitSize(
                            textureWidth,
                            textureStep,
                            textureMax
                        )
                        val powerOfTwoHeight: Int = limitSize(
                            textureHeight,
                            textureStep,
                            textureMax
                        )
                        // The raw rounded size is compared against the stored limited size. For
                        // example, with 512 stored, a raw width of 600 (difference 88) keeps the
                        // texture, while 700 (difference 188) redraws it.
                        val needsResize = renderedTextureSize[0] == 0 || renderedTextureSize[1] == 0
                        // Only redraw the texture when the size changed noticeably.
                        val widthChanged = textureStep < abs(textureWidth - renderedTextureSize[0])
                        val heightChanged =
                            textureStep < abs(textureHeight - renderedTextureSize[1])
                        if (needsResize || widthChanged || heightChanged) {
                            renderedTextureSize[0] = powerOfTwoWidth
                            renderedTextureSize[1] = powerOfTwoHeight
                            targetTextureSize[0] = powerOfTwoWidth
                            targetTextureSize[1] = powerOfTwoHeight
                            // force runs the draw on the calling thread; otherwise the draw is
                            // scheduled on the task's worker.
                            if (force) {
                                textureDrawTask.run()
                            } else {
                                textureDrawTask.schedule()
                            }
                        } else {
                            updateInProgress = false
                        }
                    }
                }
                size.recycle()
            }
        } else {
            updateInProgress = false
        }
    }

    /**
     * On the main thread, the drawer is read directly; on other threads, its worker-safe view is
     * read. The caller owns the returned MultiRect and must recycle it.
     */
    private fun obtainTextBounds(): MultiRect {
        val bounds: MultiRect
        if (ThreadUtils.isMainThread()) {
            val renderer = textRenderer
            bounds = MultiRect.obtain()
            renderer.fillBoundingBox(bounds)
        } else {
            val workerSafe = textRenderer.workerSafe()
            bounds = MultiRect.obtain()
            workerSafe.fillBoundingBox(bounds)
        }
        return bounds
    }

    /**
     * The transformation only sets the sprite's context size. The caller must recycle the returned
     * rect.
     */
    protected fun obtainTextBoundsFor(transformation: Transformation): MultiRect {
        val sprite = obtainSpriteVector(transformation)
        // Layout works at a reference height of 1000 units. For example, a source height of 250
        // gives a scale of 0.25.
        val scale = sprite.sourceHeight / 1000f
        val textBounds = obtainTextBounds()
        // Shifting by half the right and bottom edges centres the box on the origin when left and
        // top are zero. The box is then padded by a fifth of the text size on each side, and the
        // whole result is scaled.
        textBounds.offset(-textBounds.right / 2, -textBounds.bottom / 2)
        textBounds.expand(textRenderer.textSize() / 5)
        textBounds.scale(scale)
        TransformedVector.recycle(sprite)
        return textBounds
    }

    /**
     * Order matters: translate to the sprite centre, mirror about that centre if flipped, then
     * rotate about it. The caller recycles the result.
     */
    protected fun obtainTextTransform(): Transformation {
        val sprite = obtainSpriteVector(null)
        val transform = Transformation.obtain()
        transform.postTranslate(sprite.sourceX, sprite.sourceY)
        if (textSettings.isHorizontalFlipped()) {
            transform.postScale(-1f, 1f, sprite.sourceX, sprite.sourceY)
        }
        transform.postRotate(sprite.sourceRotation, sprite.sourceX, sprite.sourceY)
        sprite.recycle()
        return transform
    }

    /**
     * Guides and resize handles are drawn only while the text is in edit mode.
     */
    override fun draw(canvas: Canvas) {
        if (textSettings.isInEditMode()) {
            val pool = PooledRecycler.sharedPool.obtain()
            val placementCalculator = placementCalculator
            val bounds = obtainSpriteScreenBounds(false)
            bounds.setRecycler(pool)
            val rotatedBounds = obtainSpriteScreenBounds(true)
            rotatedBounds.setRecycler(pool)
            val sprite = obtainSpriteVector(chunk)
            sprite.setRecycler(pool)
            val contentRegion = editorShowState.computeCanvasCropRect(MultiRect.obtain())
            contentRegion.setRecycler(pool)
            placementCalculator.drawGuides(canvas, sprite, bounds, rotatedBounds, contentRegion)
            pool.recycle()
            updateUiElements()
            uiElementHandler.draw(canvas)
        }
    }

    /**
     * Works like obtainTextBoundsFor but in destination (screen) values. The box is re-centred on
     * its own centre so that the flip and optional rotation pivot on the sprite position; the
     * unrotated result is also used for snapping.
     */
    protected fun obtainSpriteScreenBounds(rotated: Boolean): MultiRect {
        val sprite = obtainSpriteVector(chunk)
        val textBounds = obtainTextBounds()
        val scale = sprite.destinationHeight / 1000f
        textBounds.offset(-textBounds.right / 2, -textBounds.bottom / 2)
        textBounds.expand(textRenderer.textSize() / 5)
        textBounds.scale(scale)
        textBounds.offset(-textBounds.centerX(), -textBounds.centerY())
        val textTransform = Transformation.obtain()
        textTransform.postTranslate(sprite.destinationX, sprite.destinationY)
        if (textSettings.isHorizontalFlipped()) {
            textTransform.postScale(-1f, 1f, sprite.destinationX, sprite.destinationY)
        }
        if (rotated) {
            textTransform.postRotate(sprite.destinationRotation, sprite.destinationX, sprite.destinationY)
        }
        textTransform.mapRect(textBounds)
        textTransform.recycle()
        TransformedVector.recycle(sprite)
        return textBounds
    }

    /**
     * Applies font, alignment and text to the drawer. If the settings already have a position,
     * only the box width is derived. Otherwise the text is placed at the centre of the visible
     * crop, 75% of its shorter side wide and 5% high. For example, a 1000×600 crop gives 450×30.
     */
    override fun setBounds(rect: Rect) {
        val textConfig = textSettings.config()
        val textString = textConfig.text()
        val renderer = textRenderer
        val paint = renderer.textPaint()
        paint.typeface = textConfig.typeface()
        paint.textAlign = textConfig.align()
        renderer.setText(textString, false, paint)
        hasShadow = false
        if (textSettings.hasPosition()) {
            applyFontSizeToBounds()
        } else {
            val pool = PooledRecycler.sharedPool.obtain()
            val canvasRect = editorShowState.computeCanvasCropRect(MultiRect.obtain())
            canvasRect.setRecycler(pool)
            val sprite = obtainSpriteVector(chunk)
            sprite.setRecycler(pool)
            val width = Math.min(canvasRect.width(), canvasRect.height())
            sprite.setDestinationWithRotation(
                canvasRect.centerX(),
                canvasRect.centerY(),
                width * 0.75f,
                width * 0.05f,
                0f
            )
            textSettings.setPosition(
                sprite.relativeSourceX.toFloat(),
                sprite.relativeSourceY.toFloat(),
                sprite.sourceRotation,
                sprite.relativeSourceWidth.toFloat(),
                sprite.relativeSourceHeight.toFloat()
            )
            // Mirrors the image's horizontal flip so new text appears unmirrored on a flipped
            // image.
            if (transformSettings.isHorizontallyFlipped) {
                textSettings.flipHorizontal()
            }
            applyFontScale()
            pool.recycle()
        }
        textRenderer.applyChanges()
        refreshText(false)
    }

    /**
     * Sprite in image coordinates, built from the settings' position, relative width, rotation and
     * scale factor. The caller must recycle it.
     */
    protected fun obtainSpriteVector(transformation: Transformation?): TransformedVector {
        val sprite = TransformedVector.obtain()
        sprite.setContextSize(transformation, imageSize.width, imageSize.height)
        sprite.setSource(
            textSettings.positionX(),
            textSettings.positionY(),
            textSettings.relativeWidth(),
            textSettings.rotation(),
            textSettings.scaleFactor()
        )
        return sprite
    }

    private val imageSize: ImageSize get() = imageSizeLazy.value

    /**
     * While an update is running and not forced, the call only marks renderQueued, and
     * updateRunnable replays it. Otherwise it zeroes the recorded texture size to force a redraw,
     * updates alignment, font and text, sizes the text, applies drawer changes, and schedules the
     * texture and a refresh.
     */
    protected fun refreshText(forceNewText: Boolean) {
        if (updateInProgress && !forceNewText) {
            renderQueued = true
        } else {
            updateInProgress = true
            renderedTextureSize[0] = 0
            renderedTextureSize[1] = 0
            val textPaint = textRenderer.textPaint()
            // A new typeface or text string changes the layout, so sizing is redone based on the
            // layout-cache setting.
            val fontOrLayoutChanged = textPaint.typeface != textConfig.typeface()
            val textChanged = textRenderer.text() != textConfig.text()
            if (textChanged) {
                hasShadow = false
            }
            textPaint.textAlign = textConfig.align()
            if (fontOrLayoutChanged || textChanged) {
                textPaint.typeface = textConfig.typeface()
                textRenderer.setUseLayoutCache(useLayoutCache)
                textRenderer.updateText(textConfig.text(), useLayoutCache)
                if (useLayoutCache) {
                    applyFontScale()
                } else {
                    applyFontSizeToBounds()
                }
            } else if (textSettings.relativeWidth() < 0) {
                applyFontScale()
            } else {
                applyFontSizeToBounds()
            }
            // Drawer changes are applied before scheduleTextureUpdate measures the text bounds.
            textRenderer.applyChanges()
            scheduleTextureUpdate(forceNewText)
            scheduleRefresh()
        }
    }

    /**
     * Sets the drawer's box width in layout units from the stored proportions.
     */
    private fun applyFontSizeToBounds() {
        val sprite = obtainSpriteVector(chunk)
        // For example, a source width of 300 and a source height of 100 give a box width of 3000
        // layout units.
        textRenderer.setBoxWidth((sprite.sourceWidth * 1000f / sprite.sourceHeight).roundToInt())
        sprite.recycle()
    }

    /**
     * The width limit is the stage width converted into layout units. The drawer measures the text
     * within that limit, and the result is scaled back and stored as relative width. For example,
     * stage 1080 at scale 0.5 gives a limit of 2160; a measured 1200 becomes a source width of
     * 600.
     */
    private fun applyFontScale() {
        val sprite = obtainSpriteVector(chunk)
        currentSprite.setContextSize(chunk, imageSize.width, imageSize.height)
        val stageRect = editorShowState.computeCanvasCropRect(MultiRect.obtain())
        val scale = sprite.sourceHeight / 1000f
        currentSprite.setSourceWidth(textRenderer.calculateWidth((stageRect.width() / scale).roundToInt()) * scale)
        stageRect.recycle()
        textSettings.setRelativeWidth(currentSprite.relativeSourceWidth.toFloat())
        sprite.recycle()
    }

    /**
     * Handles edit-mode gestures only. A start event captures the placement and chooses resize or
     * edge drag; an end event resets snapping; each move rebuilds currentSprite and writes the
     * result back to textSettings.
     */
    override fun onInput(event: InputEvent) {
        val pool = PooledRecycler.sharedPool.obtain()
        if (textSettings.isInEditMode()) {
            updateUiElements()
            gestureStartSprite.setContextSize(chunk, imageSize.width, imageSize.height)
            currentSprite.setContextSize(chunk, imageSize.width, imageSize.height)
            pivotSprite.setContextSize(chunk, imageSize.width, imageSize.height)
            val snap = true
            val spriteRect = obtainSpriteScreenBounds(true)
            spriteRect.setRecycler(pool)
            val imageRect = MultiRect.obtainIn(pool)
            editorShowState.computeCropRect(chunk, imageRect)
            // Captures the stored placement so each move is applied as a difference from the
            // gesture start instead of accumulating.
            if (event.isStartEvent()) {
                gestureStartSprite.setSource(
                    textSettings.positionX(),
                    textSettings.positionY(),
                    textSettings.relativeWidth(),
                    textSettings.rotation(),
                    textSettings.scaleFactor()
                )
                val uiLayer: UILayer = uiElementHandler
                val touchInputPoint = event.screenEvent.getPosition(0)
                val hasMather = uiLayer.findElementAt(touchInputPoint)
                // The grabbed element is identified by its elementId; any other hit that is an
                // EdgeUIElement counts as an edge drag without resizing.
                if (hasMather != null && hasMather.elementId == DoubleLineLayer.layerId) {
                    // The resize handle was grabbed: pivot around the opposite side.
                    isCornerDrag = true
                    isEdgeDrag = true
                    val assistantTransf = uiElementHandler.obtainVector()
                    assistantTransf.setSource(hasMather.x, hasMather.y)
                    pivotSprite.setDestinationRect(
                        assistantTransf.destinationX,
                        assistantTransf.destinationY
                    )
                    TransformedVector.recycle(assistantTransf)
                    pivotSprite.setSourceWidthScaled(textSettings.relativeWidth().toDouble())
                } else {
                    // A plain move or pinch also lands here when nothing is under the first
                    // pointer.
                    isCornerDrag = false
                    isEdgeDrag = hasMather is EdgeUIElement
                }
                // Fixing the centre at the text position makes scaling and rotation pivot on the
                // text instead of the fingers.
                if (isEdgeDrag) {
                    moveStartX = gestureStartSprite.destinationX
                    moveStartY = gestureStartSprite.destinationY
                    event.screenEvent.setFixedCenter(moveStartX, moveStartY)
                }

                // The gesture's start angle feeds rotation normalisation, so snapping is measured
                // from where the fingers began.
                val transformDifference = event.screenEvent.obtainTransformDifference()
                transformDifference.setRecycler(pool)
                val westernRotated = transformDifference.startAngle

                // Start position and rotation are normalised by SnappingHelper before its state is
                // reset for the new gesture.
                gestureStartSprite.setDestinationRect(
                    placementCalculator.normalizeStartX(
                        gestureStartSprite.destinationX,
                        imageRect,
                        spriteRect
                    ),
                    placementCalculator.normalizeStartY(
                        gestureStartSprite.destinationY,
                        imageRect,
                        spriteRect
                    ),
                    rotation = placementCalculator.normalizeStartRotation(
                        gestureStartSprite.destinationRotation,
                        westernRotated
                    )
                )
                placementCalculator.reset()
            } else if (event.isEndEvent()) {
                placementCalculator.reset()
            } else {
                // setFixedCenter is applied again on each move so the pivot stays on the text.
                if (isEdgeDrag) {
                    event.screenEvent.setFixedCenter(moveStartX, moveStartY)
                }
                // Resize: the width grows by twice the pointer's distance change from the pivot,
                // because the box stays centred. It never goes below one text size at the start
                // scale. For example, a width of 200 with a change of 30 gives 260.
                if (isCornerDrag) {
                    val checkBounds = event.screenEvent.obtainTransformDifference()
                    var resultSize = pivotSprite.destinationWidth
                    resultSize += distanceChange(checkBounds, pivotSprite.destinationX, pivotSprite.destinationY) * 2f
                    val minSize = gestureStartSprite.sourceHeight * textRenderer.textSize() / 1000f
                    currentSprite.setDestinationWidth(Math.max(resultSize, minSize))
                    textSettings.setRelativeWidth(currentSprite.relativeSourceWidth.toFloat())
                    checkBounds.recycle()
                    applyFontSizeToBounds()
                } else {
                    // The start placement is copied first, so translation, scale and rotation
                    // below are deltas from the gesture start.
                    currentSprite.setDestinationWithRotation(
                        gestureStartSprite.destinationX,
                        gestureStartSprite.destinationY,
                        gestureStartSprite.destinationWidth,
                        gestureStartSprite.destinationHeight,
                        gestureStartSprite.destinationRotation
                    )
                    val transformDifference = event.screenEvent.obtainTransformDifference()
                    transformDifference.setRecycler(pool)

                    currentSprite.translateDestinationPosition(transformDifference.xDiff, transformDifference.yDiff)
                    currentSprite.setDestinationWidth(currentSprite.destinationWidth * transformDifference.scale)
                    currentSprite.setDestinationHeight(currentSprite.destinationHeight * transformDifference.scale)

                    val newRotation = currentSprite.destinationRotation + transformDifference.angleDiff
                    // Rotation snapping is applied with multiple pointers or during an edge drag;
                    // a single-finger move without an edge drag passes false.
                    currentSprite.setDestinationRotation(
                        placementCalculator.snapRotation(
                            newRotation,
                            transformDifference.startAngle,
                            if (event.pointerCount() <= 1 && !isEdgeDrag) false else snap
                        )
                    )

                    currentSprite.setDestinationPosition(
                        placementCalculator.snapX(
                            currentSprite.destinationX,
                            imageRect,
                            spriteRect
                        ),
                        placementCalculator.snapY(
                            currentSprite.destinationY,
                            imageRect,
                            spriteRect
                        )
                    )
                    // Clamping keeps only the text centre inside the image crop rect; the text box
                    // itself may extend past it.
                    currentSprite.setDestinationPosition(
                        clampFloat(
                            currentSprite.destinationX,
                            imageRect.left,
                            imageRect.right
                        ),
                        clampFloat(currentSprite.destinationY, imageRect.top, imageRect.bottom)
                    )

                    textSettings.setPosition(
                        currentSprite.relativeSourceX.toFloat(),
                        currentSprite.relativeSourceY.toFloat(),
                        currentSprite.sourceRotation,
                        currentSprite.relativeSourceWidth.toFloat(),
                        currentSprite.relativeSourceHeight.toFloat()
                    )
                    // Shifting the start sprite by the snap offset makes later moves continue from
                    // the snapped point.
                    if (placementCalculator.hasSnapOffset()) {
                        gestureStartSprite.translateDestinationPosition(
                            placementCalculator.snapOffsetX(),
                            placementCalculator.snapOffsetY()
                        )
                    }
                }
            }
            scheduleRefresh()
        }
        pool.recycle()
    }

    private val bitmapPaint: Paint = Paint().also { paint ->
        paint.isFilterBitmap = true
    }

    /**
     * Hit-tests the first pointer against the text box, padded by ten density units. The box is
     * mapped through the sprite transform and the current chunk.
     */
    override fun handleInput(event: InputEvent): Boolean {
        val pool = PooledRecycler.sharedPool.obtain()
        val objectBounds = obtainTextBoundsFor(chunk)
        objectBounds.expand(density * 10)
        objectBounds.setRecycler(pool)
        val modelTrans = obtainTextTransform()
        modelTrans.postConcat(chunk)
        modelTrans.setRecycler(pool)
        val retValue = event.hitTest(
            0,
            objectBounds,
            modelTrans
        )
        pool.recycle()
        return retValue
    }

    /**
     * Config, bounding-box and revert events need a new layout; colour filter, placement, edit
     * mode and position only need a redraw.
     */
    override fun onStateChanged(event: String?) {
        if (!isSetUp) {
            return
        }
        when (event) {
            "TextLayerSettings.CONFIG", "TextLayerSettings.BOUNDING_BOX", "TextLayerSettings.STATE_REVERTED" -> refreshText(
                false
            )
            "TextLayerSettings.COLOR_FILTER", "TextLayerSettings.PLACEMENT_INVALID", "TextLayerSettings.EDIT_MODE", "TextLayerSettings.POSITION" ->
                scheduleRefresh()
        }
    }

    /**
     * Registration is paired with removal on detach, so the settings stop calling back into a
     * detached layer.
     */
    override fun onAttachedToUI(stateHandler: StateHandler) {
        super.onAttachedToUI(stateHandler)
        textSettings.addCallback(this)
    }

    override fun onDetachedFromUI(stateHandler: StateHandler) {
        super.onDetachedFromUI(stateHandler)
        textSettings.removeCallback(this)
    }

    /**
     * Feeds the handle layer the chunk transform, sprite centre, rotation and padded text size, so
     * its hit areas and drawing follow the text.
     */
    private fun updateUiElements() {
        obtainTextBoundsFor(chunk)
        val zoomedCanvasStateTransf = TransformedVector.obtain()
        zoomedCanvasStateTransf.setContextSize(chunk, imageSize.width, imageSize.height)
        zoomedCanvasStateTransf.setSource(
            textSettings.positionX(),
            textSettings.positionY(),
            textSettings.relativeWidth(),
            textSettings.rotation(),
            textSettings.scaleFactor()
        )
        val uiElementTransform = MultiRect.obtain()
        uiElementHandler.setTransformation(chunk)
        uiElementHandler.setCenter(zoomedCanvasStateTransf.sourceX, zoomedCanvasStateTransf.sourceY)
        uiElementHandler.setRotation(zoomedCanvasStateTransf.sourceRotation)
        uiElementTransform.recycle()
        val uiElementBounds = obtainTextBoundsFor(chunk)
        uiElementHandler.setSize(uiElementBounds.width(), uiElementBounds.height())
        uiElementBounds.recycle()
        zoomedCanvasStateTransf.recycle()
    }

    /**
     * Posted from onRender's reuse path; it runs a non-forced size check on the main thread.
     */
    private val redrawRunnable: ThreadUtils.MainThreadRunnable = object :
        ThreadUtils.MainThreadRunnable() {
        override fun run() {
            scheduleTextureUpdate(false)
        }
    }

    /**
     * Posted after every TextureDrawTask run. renderQueued is cleared before refreshText, so a
     * refresh that is still blocked can queue itself again.
     */
    private val updateRunnable: ThreadUtils.MainThreadRunnable = object :
        ThreadUtils.MainThreadRunnable() {
        override fun run() {
            scheduleRefresh()
            if (renderQueued) {
                renderQueued = false
                refreshText(false)
            }
        }
    }

    /**
     * Created lazily through GlLayerBase.LazyValue. The texture starts at 1×1 with linear
     * filtering and is resized before each draw.
     */
    private val glTexture: GlCanvasTexture by GlLayerBase.LazyValue {
        GlCanvasTexture(1, 1).apply { setFilter(GLES20.GL_LINEAR) }
    }
    private val glLayerRect: GlLayerRect by GlLayerBase.LazyValue {
        GlLayerRect()
    }
    private val glProgramSticker: GlProgramStickerDraw by GlLayerBase.LazyValue {
        GlProgramStickerDraw()
    }
    /**
     * Held by TextureDrawTask for the whole draw, so two texture draws never overlap.
     */
    private val renderLock: ReentrantLock = ReentrantLock()

    private val textureDrawTask: TextureDrawTask = TextureDrawTask(
        rendererName, rendererName, this
    )

    /**
     * Scheduled from init. It loads the font off the main thread and then posts refreshText(false)
     * back to the main thread.
     */
    private val fontLoadTask: FontLoadTask =
        FontLoadTask("FontLoader_" + System.identityHashCode(this), "FontLoader_" + System.identityHashCode(this), this)

    private val loadState: LoadState get() = loadStateLazy.value

    private val transformSettings: TransformSettings get() = transformSettingsLazy.value

    /**
     * Kotlin runs initializers in textual order, so fontLoadTask, declared above, already exists
     * when it is scheduled here.
     */
    init {
        isEnabled = true
        fontLoadTask.schedule()
    }

    private class FontLoadTask internal constructor(
        private val tag: String,
        threadName: String,
        private val layer: TextGlLayer
    ) : ThreadUtils.NamedTask(threadName) {
        override fun run() {
            layer.textSettings.config().loadFont()
            val mainThreadRunnable = object : ThreadUtils.MainThreadRunnable() {
                override fun run() {
                    layer.refreshText(false)
                }
            }
            ThreadUtils.postToMainThread(mainThreadRunnable)
        }
    }

    /**
     * Under renderLock, when the layer is set up: syncs the drawer, sizes the texture to the
     * target limited to 1..2048, clears it, and scales the canvas so the text bounds fill the
     * texture. For example, a 512×128 target with 1000×250 bounds scales by 0.512 on both axes.
     */
    private class TextureDrawTask internal constructor(
        private val tag: String,
        threadName: String,
        private val layer: TextGlLayer
    ) : ThreadUtils.NamedTask(threadName) {
        override fun run() {
            layer.renderLock.withLock {
                try {
                    if (layer.isSetUp) {
                        val workerSafeTextDrawer = layer.textRenderer.workerSafe()
                        workerSafeTextDrawer.sync()
                        val bounds = workerSafeTextDrawer.obtainBounds()
                        val targetTextureWidth = limitSize(
                            layer.targetTextureSize[0],
                            1,
                            2048
                        )
                        val targetTextureHeight = limitSize(
                            layer.targetTextureSize[1],
                            1,
                            2048
                        )
                        if (targetTextureWidth >= 1 && targetTextureHeight >= 1) {
                            layer.glTexture.setSize(
                                targetTextureWidth,
                                targetTextureHeight
                            )
                            val renderCanvas = layer.glTexture.lockCanvas()
                            if (renderCanvas != null) {
                                try {
                                    renderCanvas.drawColor(
                                        Color.TRANSPARENT,
                                        PorterDuff.Mode.CLEAR
                                    )
                                    renderCanvas.scale(
                                        targetTextureWidth / bounds.width(),
                                        targetTextureHeight / bounds.height()
                                    )
                                    layer.drawTextWithShadow(
                                        renderCanvas,
                                        layer.textSettings.config(),
                                        workerSafeTextDrawer
                                    )
                                } finally {
                                    layer.glTexture.unlockCanvasAndPost()
                                }
                            }
                            layer.textureReady = true
                        }
                        bounds.recycle()
                    }
                } finally {
                    // Runs even when the layer is not set up or drawing throws, so
                    // updateInProgress never stays set and queued refreshes are replayed.
                    layer.updateInProgress = false
                    ThreadUtils.postToMainThread(layer.updateRunnable)
                }
            }
        }
    }
}
