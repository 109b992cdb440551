// Stand-in for the photo editor SDK's RoxSaverPNG: absent from the tree.
package ly.img.android.pesdk.backend.operator.rox.saver

import android.graphics.Bitmap
import ly.img.android.IMGLY
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation
import kotlin.math.roundToInt

/** Saves the image as PNG: the crop is rendered as one tile and compressed to the output uri. */
class RoxSaverPNG(saveOperation: RoxSaveOperation) : AbstractRoxSaver(saveOperation) {
    /**
     * Created lazily at 1x1; processChunk passes the rounded crop size each time it draws into it.
     */
    private val resultTexture: GlFrameBufferTexture by AbstractRoxSaver.LazyGlResource { GlFrameBufferTexture(1, 1) }
    /**
     * Set in startExport and recycled in finishingExport, so processChunk must run between them.
     */
    private lateinit var cropRect: MultiRect

    override fun startExport() {
        cropRect = stateHandler.getStateSafe(TransformSettings::class.java).obtainCropRect()
    }

    override fun processChunk(step: Int): ProcessResult {
        // While no tile of the crop is ready, this step draws nothing and reports INIT_PHASE.
        val tile = requestTile(cropRect) ?: return ProcessResult.INIT_PHASE
        // A crop 1919.6 wide gives a width of 1920.
        resultTexture.drawTexture(tile, cropRect.width().roundToInt(), cropRect.height().roundToInt())
        updatePreviewTexture(resultTexture)
        // Without an output uri the image is still drawn and previewed, and the step still returns
        // DONE.
        val outputUri = stateHandler.getStateSafe(EditorSaveState::class.java).outputUri ?: return ProcessResult.DONE
        // A null stream skips compression; use closes the stream even if compress throws.
        IMGLY.getAppContext().contentResolver.openOutputStream(outputUri)?.use {
            resultTexture.bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        return ProcessResult.DONE
    }

    override fun finishingExport() {
        cropRect.recycle()
    }

    override fun startChunkBench() {}

    override fun interruptChunkBench() {}
}
