/*
 * Exports the edited result through a saver and, when no export is running, forwards the source as
 * a texture covering the whole canvas. While exporting, each doOperation call runs one chunk of
 * saver work, draws any texture it yields into the preview, and flags itself dirty so that the
 * next chunk follows. The saver and isStarted live from the first exporting call until the saver
 * reports it is finished. Counters in the companion object are shared by every instance and decide
 * whether the saver runs at low priority.
 */
package ly.img.android.pesdk.backend.operator.rox

import androidx.annotation.Keep
import java.util.concurrent.atomic.AtomicInteger
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.canvas.GlViewport
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.PooledRecycler
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.SaveSettings
import ly.img.android.pesdk.backend.operator.rox.models.ReadableRequest
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.saver.AbstractRoxSaver
import ly.img.android.pesdk.backend.operator.rox.saver.RoxSaverJPEG
import ly.img.android.pesdk.backend.operator.rox.saver.RoxSaverPNG
import ly.img.android.pesdk.utils.ThreadUtils

@Keep
open class RoxSaveOperation : RoxGlOperation() {

    /**
     * Created on the first exporting call; cleared when the export finishes or the operation is
     * released.
     */
    private var saver: AbstractRoxSaver? = null
    /**
     * Keeps ThreadUtils.beginSaving and endSaving paired, so each export calls them at most once.
     */
    private var isStarted = false
    private var estimatedMemoryConsumptionFactor = 0f

    private val loadState by lazy { stateHandler.getState(LoadState::class.java) }
    private val showState by lazy { stateHandler.getState(EditorShowState::class.java) }
    private val editorSaveState by lazy { stateHandler.getState(EditorSaveState::class.java) }
    private val saveSettings by lazy { stateHandler.getState(SaveSettings::class.java) }
    private val screenShape by GlObject.LazyInit(::GlRect)
    private val drawToScreenProgram by GlObject.LazyInit(::GlProgramShapeDraw)

    protected override fun getEstimatedMemoryConsumptionFactor(): Float {
        return estimatedMemoryConsumptionFactor
    }

    override fun onRelease() {
        super.onRelease()
        saver = null
    }

    /**
     * Picks the saver from the source type first; only non-video sources look at the export
     * format.
     */
    private fun initSaver() {
        saver = if (loadState.sourceType == LoadState.SourceType.VIDEO) {
            // The video saver is loaded by reflection; PNG is the fallback if it is unavailable
            try {
                Class
                    .forName("ly.img.android.pesdk.backend.operator.rox.saver.RoxSaverVideo")
                    .getConstructor(RoxSaveOperation::class.java)
                    .newInstance(this) as AbstractRoxSaver
            } catch (e: Exception) {
                RoxSaverPNG(this)
            }
        } else {
            // Export format by ordinal: 1 = JPEG, 2 = PNG
            when (editorSaveState.resolveExportFormat().ordinal) {
                1 -> RoxSaverJPEG(this)
                2 -> RoxSaverPNG(this)
                else -> throw RuntimeException("Can not save unknown format")
            }
        }
    }


    override fun doOperation(requested: ReadableRequest): GlTexture? {
        return if (editorSaveState.isExporting) {
            // Only the first call of an export starts saving and builds the saver; later chunks
            // reuse it.
            if (!isStarted) {
                isStarted = true
                if (!isHeadlessRendered()) {
                    ThreadUtils.beginSaving()
                }
                initSaver()
            }
            // Throws if the saver was cleared, for example by onRelease, while the export flag is
            // still set.
            val localSaver = saver ?: throw RuntimeException("Export Saver lost")
            // Low priority applies only while both counters are above zero, e.g. one low-priority
            // acquire plus one background acquire.
            localSaver.lowPriority = instancedForceLowPriority.get() > 0 && backgroundTaskCount.get() > 0

            // A chunk may yield no texture; the preview is drawn only when it does.
            val texture = localSaver.doAChunkOfWork()
            texture?.also {
                showTextureInPreview(it)
            }

            // Order on finish: store the product's edit, end the export, end saving, then drop the
            // saver so the next export builds a new one.
            if (localSaver.isFinished) {
                saveSettings.getProduct()?.also {
                    it.saveEdit()
                }

                editorSaveState.finishExport()

                if (isStarted) {
                    isStarted = false
                    if (!isHeadlessRendered()) {
                        ThreadUtils.endSaving()
                    }
                }
                saver = null
            } else {
                // Marking the operation dirty makes it run again, and that run processes the next
                // chunk.
                flagAsDirty()
            }
            // During an export this operation hands no texture on.
            null
        } else {
            val copy = Request.obtainCopyOf(requested)
            // Request the whole stage without preview mode
            copy.withPreviewMode(false)

            // For a canvas of 1080x1920 the region is 0,0 to 1080,1920.
            copy.withRegion(MultiRect.obtainFromInts(0, 0, showState.canvasWidth, showState.canvasHeight))
            val recycled = requestSourceAsTexture(copy)
            // The copy is recycled only after the source texture has been fetched.
            copy.recycle()
            recycled
        }
    }


    /**
     * Draws nothing when showState has no ground; with a non-null region the shape set by an
     * earlier call is reused unchanged.
     */
    protected fun showTextureInPreview(texture: GlTexture, region: MultiRect? = null) {
        if (showState.ground != null) {
            if (region == null) {
                // Temporary rects are registered in the pool and recycled once the shape is set
                val pool = PooledRecycler.obtain()
                val inputRegion: MultiRect = showState.computeCropRectFromCanvas()
                pool.getRecyclables().add(inputRegion)
                pool.register(inputRegion)

                val mImageSize = MultiRect.fitInside(inputRegion.width().toDouble(), inputRegion.height().toDouble(),
                    showState.canvasWidth.toDouble(), showState.canvasHeight.toDouble())
                pool.getRecyclables().add(mImageSize)
                pool.register(mImageSize)

                mImageSize.flipVertical()

                screenShape.setShape(mImageSize, null,
                    GlViewport.currentWidth(),
                    GlViewport.currentHeight())
                // The temporary rects are recycled only after setShape has used them.
                pool.recycle()
            }
            val shape = screenShape
            val program = drawToScreenProgram
            shape.enable(program)
            program.setUniformImage(texture)
            shape.draw()
            shape.disable()
        }
    }

    /**
     * No setup is needed because the shape and program are built lazily on first use.
     */
    protected override fun glSetup(): Boolean {
        return true
    }

    /**
     * These counters are static, so acquire and release calls from anywhere affect every instance.
     */
    companion object {
        private val backgroundTaskCount = AtomicInteger(0)
        @JvmField
        val instancedForceLowPriority = AtomicInteger(0)

        /**
         * Each acquire needs a matching release; an unmatched acquire keeps the count above zero.
         */
        @JvmStatic
        fun acquireBackgroundEncoding() {
            backgroundTaskCount.incrementAndGet()
        }

        @JvmStatic
        fun acquireLowPriorityBackgroundEncoding() {
            instancedForceLowPriority.incrementAndGet()
        }

        @JvmStatic
        fun releaseLowPriorityBackgroundEncoding() {
            instancedForceLowPriority.decrementAndGet()
        }

        @JvmStatic
        fun releaseBackgroundEncoding() {
            backgroundTaskCount.decrementAndGet()
        }

        @JvmStatic
        fun backgroundEncodingIsRunning() = backgroundTaskCount.get() > 0
    }
}
