/*
 * Draws a freehand painting as an OpenGL layer and feeds touch input into it. A touch is mapped
 * into layer-relative coordinates and added as points to the painting's current chunk. Each render
 * draws chunks one by one into a chunk buffer, spending a budget of 5000 steps per frame. Every
 * chunk before the last is copied into a persistent frame buffer, while the last, live chunk is
 * drawn over that buffer on screen. When work is left over, or a chunk is removed, another refresh
 * is scheduled. setBounds must run before input arrives, and initialize must run before onRender,
 * because both set up lateinit fields.
 */
package ly.img.android.pesdk.backend.layer

import android.graphics.Rect
import android.opengl.GLES20.GL_CLAMP_TO_EDGE
import android.opengl.GLES20.GL_LINEAR
import android.opengl.GLES20.GL_TRIANGLE_STRIP
import android.opengl.GLES20.glDrawArrays
import android.view.MotionEvent
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.canvas.GlCanvas
import ly.img.android.opengl.canvas.GlClearScissor
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.pesdk.backend.brush.BrushRegistry
import ly.img.android.pesdk.backend.brush.models.Brush
import ly.img.android.pesdk.backend.brush.models.Painting
import ly.img.android.pesdk.backend.brush.models.PaintingChunk
import ly.img.android.pesdk.backend.brush.render.PathBrushRenderer
import ly.img.android.pesdk.backend.layer.base.OnDemandLayer
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RectRecycler
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.BrushSettings
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.models.ReadableRequest
import ly.img.android.pesdk.utils.InputEvent
import ly.img.android.pesdk.utils.RelativeContext

/**
 * [OnDemandLayer] which render a [Painting].
 *
 * @param stateHandler The current StateHandler of this instance.
 * @param brushSettings The settings of the paint brush.
 */
class PaintGlLayer constructor(
        stateHandler: StateHandler,
        private val brushSettings: BrushSettings
) : OnDemandLayer(stateHandler), Painting.Listener {

    private lateinit var filterTexture: GlImageTexture
    /**
     * Extra pixels (0 to 7) that widen the layer to a multiple of 8; a width of 1001 gives (8 - 1)
     * % 8 = 7, and a width of 1000 gives 0.
     */
    private var alignPadding: Int = 0
    private lateinit var relativeImageContext: RelativeContext
    private lateinit var relativeBufferContext: RelativeContext
    private lateinit var shapeDrawProgram: GlProgramShapeDraw
    private lateinit var frameBufferTexture: GlFrameBufferTexture
    private lateinit var chunkBufferTexture: GlFrameBufferTexture
    private lateinit var stageShape: GlCanvas
    private lateinit var imageShape: GlRect
    /**
     * Fixed in init as the chunk count minus one; onRender offers a chunk for caching only once
     * chunkIndex reaches this value.
     */
    private var lastChunkIndex = 0
    private lateinit var paintChunkDrawer: PathBrushRenderer

    /**
     * Set to true on action down and back to false on [MotionEvent.ACTION_UP].
     */
    private var strokeActive = false

    /**
     * Stays empty until setBounds, and initialize returns false while it is empty.
     */
    private val layerRect = RectRecycler.obtainFromBounds(0, 0, 0, 0)
    private val touchPosition = floatArrayOf(0f, 0f)
    /**
     * When true, the next render resets progress and walks chunkIndex back to 0, clearing cached
     * chunk data on the way.
     */
    private var rebuildPending = true
    /**
     * Progress inside the chunk at chunkIndex, as returned by drawGl; a non-zero value means a
     * partial chunk sits in chunkBufferTexture and is drawn over the frame buffer.
     */
    private var chunkProgress = 0f
    /**
     * Index of the next chunk to draw; chunks below it have already been copied into
     * frameBufferTexture.
     */
    private var chunkIndex = 0
    /**
     * Budget spent, summed across frames; it is reset to 0 only when a finished chunk is cached.
     */
    private var consumedBudget: Int = 0
    private lateinit var glDrawScissor: GlClearScissor
    private lateinit var glDisplayScissor: GlClearScissor

    protected val painting get() = brushSettings.painting

    /**
     * A one-element array so drawGl can lower the remaining budget in place; a negative value
     * after drawing means the frame's budget ran out.
     */
    private val chunkBudget = intArrayOf(5000)

    /**
     * While this is true, touch input is not added to the painting.
     */
    private var inputBlocked = false

    private val transformSettingsLazy by lazy { stateHandler.getStateModel(TransformSettings::class.java) }

    /**
     * [Transformation] shared by all chunk draws, its points are set in [initialize].
     */
    companion object {
        /**
         * Shared by every instance, so each call to initialize overwrites the mapping that the
         * previous one set.
         */
        private val permanentTransformation = Transformation.permanent()
    }

    init {
        // The chunk list is read under its lock because it is also changed through the painting's
        // own methods.
        val lock = painting.paintChunks.lock()
        lastChunkIndex = painting.paintChunks.size - 1
        lock.unlock()
    }

    override fun bindShowState(showState: EditorShowState) {
        super.bindShowState(showState)
    }

    override fun isReady(): Boolean {
        return false
    }

    /**
     * Reads the size under the lock; if the list shrank to chunkIndex or below (chunkIndex 3 with
     * size 3), the chunk being drawn is gone, so the buffers must be rebuilt.
     */
    override fun onChanged(painting: Painting) {
        var size: Int
        val chunkLock = painting.paintChunks.lock()
        try {
            size = painting.paintChunks.size
        } finally {
            chunkLock.unlock()
        }

        //If the last chunk was removed we need to know which is new last chunk.
        if (size <= chunkIndex) {
            rebuildPending = true
        }
        scheduleRefresh()
    }

    /**
     * Both contexts use the same rect, so touch mapping and chunk rendering share one coordinate
     * space; the buffer sizes are only set in initialize.
     */
    override fun setBounds(rect: Rect) {
        relativeImageContext = RelativeContext(rect)
        relativeBufferContext = RelativeContext(rect)
        layerRect.set(rect)
        scheduleRefresh()
    }

    /**
     * Any two PaintGlLayer instances compare equal, whatever their state.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && PaintGlLayer::class.java == other::class.java
    }

    /** Drops the stroke being painted: the touch was taken over by another gesture. */
    fun discardPendingChanges(painting: Painting) {
        painting.removeCurrentChunk()
        strokeActive = false
        scheduleRefresh()
    }

    override fun onPointsAdded(painting: Painting) {
        scheduleRefresh()
    }

    override fun onChunkStarted(painting: Painting, newChunk: PaintingChunk) {
        scheduleRefresh()
    }

    override fun onInput(event: InputEvent) {
        if (!brushSettings.isBrushEnabled()) return

        // A new press discards any unfinished chunk and starts a fresh one from the current brush
        // size, hardness and color.
        if (event.isActionDown) {
            inputBlocked = false
            painting.removeCurrentChunk()
            painting.startChunk(Brush(brushSettings.brushSize.toDouble(), brushSettings.brushHardness.toDouble(), brushSettings.brushColor))
            strokeActive = true
        }
        if (!inputBlocked && strokeActive) {
            val touchPoint = event.touchPoint
            touchPosition[0] = touchPoint.u
            touchPosition[1] = touchPoint.v
            // The point is recycled right after its coordinates are copied, so only touchPosition
            // may be used from here on.
            touchPoint.recycle()

            // Maps the copied coordinates into the painting's relative space, in place, before
            // they are stored.
            relativeImageContext.transformPoints(touchPosition)
            painting.addPoint(touchPosition[0], touchPosition[1])
            if (event.action == MotionEvent.ACTION_UP) {
                if (painting.finishCurrentChunk()) {
                    // If this was the last event from this input
                    scheduleRefresh()
                }
                strokeActive = false
            }
            scheduleRefresh()
        }
    }

    override fun onChunkRemoved(painting: Painting, removedChunk: PaintingChunk) {
        rebuildPending = true
        scheduleRefresh()
    }

    override fun onAttachedToUI(stateHandler: StateHandler) {
        super.onAttachedToUI(stateHandler)
        painting.addListener(this)
    }

    override fun onDetachedFromUI(stateHandler: StateHandler) {
        painting.removeListener(this)
        super.onDetachedFromUI(stateHandler)
    }

    /**
     * Holds the chunk-list lock for all drawing, so input added on other threads waits until the
     * frame is done.
     */
    override fun onRender(requested: ReadableRequest) {
        val stageShape = stageShape
        val shapeDrawProgram = shapeDrawProgram
        val currentDrawPaintChunkDrawer: PathBrushRenderer = paintChunkDrawer

        glDrawScissor.begin()

        var donePaintChunk: PaintingChunk? = null
        var renderPending = false
        val sync = painting.paintChunks.lock()
        try {
            // Rewinds after a removal: chunkIndex is clamped to size - 1 and walked down to 0,
            // clearing caches for indices chunkIndex..1. With chunkIndex 5 and size 3 it clears
            // chunks 2 and 1; with size 0 the clamp gives -1, the loop is skipped, and max brings
            // it back to 0.
            if (rebuildPending) {
                chunkProgress = 0f
                val frameBufferTexture = frameBufferTexture
                try {
                    frameBufferTexture.attach(true)
                    chunkIndex = Math.min(chunkIndex, sync.size - 1)
                    while (chunkIndex > 0) {
                        BrushRegistry.clearCache(sync[chunkIndex])
                        chunkIndex--
                    }
                    chunkIndex = Math.max(chunkIndex, 0)
                    rebuildPending = false
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    frameBufferTexture.detach()
                }
            }

            //Set max amount of steps to render
            chunkBudget[0] = 5000

            // A chunk with zero progress starts on a freshly attached chunk buffer; otherwise
            // drawGl continues from chunkProgress inside the same buffer.
            while (chunkIndex < sync.size) {
                val paintChunk = sync[chunkIndex]

                currentDrawPaintChunkDrawer.setChunk(paintChunk, relativeBufferContext)

                chunkBufferTexture.attach(chunkProgress == 0f)

                chunkProgress = currentDrawPaintChunkDrawer.drawGl(permanentTransformation, chunkProgress, chunkBudget)

                //Stop if the budget is consumed or this is the live painting chunk,
                //every other chunk is copied into the FrameBufferTexture
                if (chunkBudget[0] < 0 || chunkIndex >= sync.size - 1) {
                    //Collect consumed budget
                    consumedBudget += 5000 - chunkBudget[0]
                    chunkBufferTexture.detach()
                    // A consumed budget leaves work for another frame
                    renderPending = chunkBudget[0] < 0
                    break
                }

                // This chunk finished within budget and is not the last one, so it is composited
                // into frameBufferTexture and the next chunk starts at zero progress.
                chunkProgress = 0f
                chunkIndex++
                val finishedChunk = if (chunkIndex >= lastChunkIndex) paintChunk else null

                consumedBudget += 5000 - chunkBudget[0]
                chunkBufferTexture.detach()
                frameBufferTexture.attach(false)
                try {
                    // Draws the chunk buffer as a full-screen triangle strip, using the brush
                    // program, into the attached frame buffer.
                    stageShape.setProgram(currentDrawPaintChunkDrawer.prepareGlProgram(chunkBufferTexture))
                    glDrawArrays(GL_TRIANGLE_STRIP, 0, 4)
                    stageShape.finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    frameBufferTexture.detach()
                }
                donePaintChunk = finishedChunk
                //See if we have time to continue
            }

            // Needs at least 5000 steps of total work before a snapshot is worth storing; until
            // then, no snapshot is taken.
            if (consumedBudget < 5000) {
                // Only cache the finished chunk once a full budget was consumed.
                donePaintChunk = null
            }

            //Create a MultiRect from layerRect,
            //it is drawn with requested.transformation
            val renderRect = MultiRect.obtainFromRect(layerRect)
            //Add a padding to the image where it would go out of bonds.
            renderRect.setRightClamped(renderRect.right + alignPadding)
            imageShape.draw(renderRect, requested.transformation, requested.region)
            renderRect.recycle()

            // Scissors the output to the crop rect, so painting outside the crop is not shown.
            val cropRect = transformSettingsLazy.getCropRectForTransformation(requested.transformation)
            //Set the scissor test to the cropRect
            glDisplayScissor.apply(cropRect, requested.region)
            cropRect.recycle()

            glDisplayScissor.begin()
            imageShape.setProgram(shapeDrawProgram)
            shapeDrawProgram.setTexture(frameBufferTexture)
            imageShape.draw()
            imageShape.unbind()

            // A partial or live chunk is not yet in the frame buffer, so it is drawn on top with
            // its brush program.
            if (chunkProgress != 0f) {
                imageShape.setProgram(currentDrawPaintChunkDrawer.prepareGlProgram(chunkBufferTexture))
                imageShape.draw()
                imageShape.unbind()
            }
            glDisplayScissor.end()

            // Stores a pixel snapshot of the frame buffer in BrushRegistry, only when the chunk
            // has no entry yet, and restarts the budget count.
            donePaintChunk?.let {
                if (!BrushRegistry.hasCache(it)) {
                    BrushRegistry.setCache(it, frameBufferTexture.readPixels(null))
                }
                consumedBudget = 0
            }
        } finally {
            sync.unlock()
        }

        // Scheduled after the lock is released; the refresh resumes from chunkIndex and
        // chunkProgress.
        if (renderPending) {
            scheduleRefresh()
        }

        glDisplayScissor.end()
    }

    /**
     * Resets chunkIndex and requests a rebuild, so the new, empty buffers are refilled with every
     * chunk.
     */
    override fun initialize(): Boolean {
        if (layerRect.isEmpty) return false
        rebuildPending = true
        chunkIndex = 0
        glDrawScissor = GlClearScissor()
        glDisplayScissor = GlClearScissor()
        shapeDrawProgram = GlProgramShapeDraw()
        filterTexture = GlImageTexture().apply {
            setParameters(
                    minFilter = GL_LINEAR,
                    magFilter = GL_LINEAR,
                    wrapS = GL_CLAMP_TO_EDGE,
                    wrapT = GL_CLAMP_TO_EDGE
            )
        }

        val paddingWidth = layerRect.width()
        // Same padding as bufferWidth below: the amount that rounds the layer width up to a
        // multiple of 8.
        alignPadding = (8 - paddingWidth % 8) % 8

        // Buffer width rounded up to a multiple of 8
        val bufferWidth = (8 - layerRect.width() % 8) % 8 + layerRect.width()

        frameBufferTexture = GlFrameBufferTexture(bufferWidth, layerRect.height()).also {
            it.setParameters(GL_LINEAR, GL_LINEAR, GL_CLAMP_TO_EDGE, GL_CLAMP_TO_EDGE)
        }

        chunkBufferTexture = GlFrameBufferTexture(bufferWidth, layerRect.height()).also {
            it.setParameters(GL_LINEAR, GL_LINEAR, GL_CLAMP_TO_EDGE, GL_CLAMP_TO_EDGE)
        }

        // The ratio of padded to real width, at least 1; a width of 1001 gives 1008 / 1001, about
        // 1.007, used as the right edge of the source points.
        val uVPercent = bufferWidth.toFloat() / layerRect.width().toFloat()


        // Unit-square corners as x, y pairs, in the same order as the source points passed to
        // setPoints.
        val coords = floatArrayOf(0f, 1f /**/, 0f, 0f /**/, 1f, 1f /**/, 1f, 0f)

        val open = 1 / 2f

        val close = 1 / 2f

        // Dividing by 0.5 doubles each value; x becomes 2x - 1 and y becomes 1 - 2y, so (0,1) maps
        // to (-1,-1) and (1,0) maps to (1,1), a flipped mapping onto the -1..1 range.
        for (a in coords.indices) {
            coords[a] /= if ((a and 1) == 0) open else close
            if ((a and 1) == 0) {
                coords[a] += -1f
            } else {
                coords[a] = -coords[a] + 1f
            }

        }

        // Pairs each source point, whose width is scaled by uVPercent, with the coords entry at
        // the same position.
        permanentTransformation.setPoints(
                floatArrayOf(0f, 0f,
                        0f, 1f,
                        uVPercent, 0f,
                        uVPercent, 1f
                ),
                coords)

        paintChunkDrawer = PathBrushRenderer().apply { setupForGl() }

        imageShape = GlRect(false)
        stageShape = GlCanvas(true)
        return true
    }
}
