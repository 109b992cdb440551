/*
 * Exports the loaded video by building a native encoder in startExport and then driving it through
 * repeated chunk calls. startExport takes the output size, frame rate, bitrate and trim range from
 * the editor states, and it retries once without fast trimming if construction throws
 * IllegalStateException. processChunk either lets the encoder encode its own source until it
 * reports a negative time, or renders one cropped tile per call, encodes it and requests the next
 * frame. interruptChunkBench passes the last rendered tile to the preview. startExport must run
 * before the other overrides because videoEncoder is lateinit.
 */
package ly.img.android.pesdk.backend.operator.rox.saver

import androidx.annotation.Keep
import kotlin.math.max
import kotlin.math.roundToInt
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.encoder.video.NativeVideoEncoder
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoEditorSaveSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation

/**
 * RoxSaverVideo exports the loaded video.
 *
 */
@Keep
class RoxSaverVideo @Keep constructor(saveOperation: RoxSaveOperation) : AbstractRoxSaver(saveOperation) {

    /**
     * Each state is looked up through stateHandler on first access, not at construction.
     */
    private val transformSettings: TransformSettings by lazy { stateHandler.retrieveStateWeak(TransformSettings::class.java) }
    private val showState: EditorShowState by lazy { stateHandler.retrieveStateWeak(EditorShowState::class.java) }
    private val videoState: VideoState by lazy { stateHandler.retrieveStateWeak(VideoState::class.java) }
    private val videoSaveSettings by lazy { stateHandler.retrieveStateWeak(VideoEditorSaveSettings::class.java) }
    private val trimSettings by lazy { stateHandler.retrieveStateWeak(TrimSettings::class.java) }

    private val loadState: LoadState by lazy { stateHandler.retrieveStateWeak(LoadState::class.java) }
    private val loadSettings: LoadSettings by lazy { stateHandler.retrieveStateWeak(LoadSettings::class.java) }
    private val progressState: ProgressState by lazy { stateHandler.retrieveStateWeak(ProgressState::class.java) }

    private val saveState: EditorSaveState by lazy { stateHandler.retrieveStateWeak(EditorSaveState::class.java) }

    private var exportWidth: Int = 0
    private var exportHeight: Int = 0
    private var exportFPS = 0

    private var previewTexture: GlTexture? = null
    private lateinit var videoEncoder: NativeVideoEncoder

    /**
     * Starts true and is set to false after an IllegalStateException from building or running the
     * encoder. Nothing here sets it back to true, so every later startExport on this instance uses
     * full encoding.
     */
    private var allowFastTrim: Boolean = true

    /**
     * Start export the video
     */
    @Keep
    override fun startExport() {
        // Size priority is a valid effective aspect first, then the crop rect when no export size
        // is configured, and the configured export size last. For example, a crop rect of 1919.6 x
        // 1080.4 yields 1920 x 1080.
        if (transformSettings.effectiveAspect.isValid) {
            exportWidth = transformSettings.effectiveAspect.width
            exportHeight = transformSettings.effectiveAspect.height
        } else if (videoSaveSettings.exportSize.isEmpty) {
            val multiRect = MultiRect.obtain()
            showState.storeCropRect(multiRect)

            exportWidth = multiRect.width().roundToInt()
            exportHeight = multiRect.height().roundToInt()

            // The pooled rect is returned only after its width and height have been read.
            multiRect.recycle()
        } else {
            exportWidth = videoSaveSettings.exportSize.width
            exportHeight = videoSaveSettings.exportSize.height
        }

        // Falls back to 30 fps when there is no video source.
        exportFPS = loadState.getVideoSource()?.frameRate ?: 30

        try {
            // Fast trim is requested only if the instance flag still allows it and
            // hasPendingChanges, given the settings' allowFastTrim, returns false.
            val fastTrimRequested = allowFastTrim && !saveState.hasPendingChanges(videoSaveSettings.allowFastTrim)

            // A bitrate of 0 or less falls back to the source bitrate. A trim end of 0 or less
            // falls back to duration times 1,000, so a duration of 5,000,000 gives 5,000,000,000.
            videoEncoder = NativeVideoEncoder(
                uri = loadSettings.source,
                outputUri = saveState.outputUri!!,
                rotation = loadState.getVideoSource()!!.rotation,
                videoWidth = exportWidth,
                videoHeight = exportHeight,
                videoFrameRate = exportFPS,
                videoBitrate = videoSaveSettings.bitRate.takeIf { it > 0 } ?: loadState.getVideoSource()!!.bitRate,
                outputMimeType = saveState.resolveExportFormat().mimeType,
                trimStart = trimSettings.startTimeInNanoseconds,
                trimEnd = trimSettings.endTimeInNanoseconds.takeIf { it > 0 } ?: videoState.duration.times(1_000),
                iFrameInterval = videoSaveSettings.iFrameIntervalInSeconds,
                allowFastTrim = fastTrimRequested
            )
        } catch (exception: IllegalStateException) {
            // Retry once without fast trimming
            if (allowFastTrim) {
                // The flag is cleared before the recursive call, so this branch can recurse at
                // most once.
                allowFastTrim = false
                startExport()
            }
        }
    }

    /**
     * Start a chunk of rendering.
     */
    @Keep
    override fun startChunkBench() {
        // Only when the encoder is not reading its own source is the frame cleared before
        // rendering.
        if (!videoEncoder.isVideoSourceEnabled) {
            videoEncoder.clearFrame()
        }
    }

    /**
     * Interrupts the current chunk and hands the last rendered frame over as preview.
     */
    @Keep
    override fun interruptChunkBench() {
        if (!videoEncoder.isVideoSourceEnabled) {
            videoEncoder.prepareFrame()
        }

        // The tile is handed over once and then cleared, so a later interrupt with no new tile
        // does not show it again.
        previewTexture?.let {
            updatePreviewTexture(it)
        }
        previewTexture = null
    }

    /**
     * Process one chunk of the export.
     */
    @Keep
    override fun processChunk(index: Int): ProcessResult {
        val endTime = trimSettings.endTimeInNanoseconds.takeIf { it > 0 }
            ?: (videoState.duration.toLong() * 1_000)

        // Clamped to at least 1 so progress always has a non-empty range. For example, an end of
        // 5e9 and a start of 1e9 give 4e9.
        val targetLongTime = max(
            endTime - trimSettings.startTimeInNanoseconds,
            1L
        )
        if (videoEncoder.isVideoSourceEnabled) {
            try {
                var currentEncodeTime = videoEncoder.encodeNextChunk()
                // A negative time from encodeNextChunk ends the loop. Progress is measured from
                // the trim start.
                while (currentEncodeTime >= 0) {
                    progressState.updateProgress(
                        0,
                        targetLongTime,
                        currentEncodeTime - trimSettings.startTimeInNanoseconds
                    )
                    currentEncodeTime = videoEncoder.encodeNextChunk()
                }
            } catch (exception: IllegalStateException) {
                // Rebuilds the encoder without fast trimming and returns PROCESSING, so the same
                // phase runs again with full encoding.
                allowFastTrim = false
                startExport()
                // Step back and retry PROCESSING phase with full encoding
                return ProcessResult.PROCESSING
            }
            return ProcessResult.DONE
        }

        // Renders the crop region as a tile. A null tile returns INIT_PHASE, so no frame is
        // encoded on that call.
        if (videoState.isUpdateEnabled) {
            val multiRect = MultiRect.obtain().also(showState::storeCropRect)
            val texture = requestTile(multiRect)
            multiRect.recycle()
            if (texture != null) {
                previewTexture = texture
                progressState.updateProgress(
                    0,
                    targetLongTime,
                    videoState.getPresentationTime() - trimSettings.startTimeInNanoseconds
                )
                videoEncoder.encodeFrame(texture)
                videoState.requestNextFrame()
                return ProcessResult.PROCESSING
            } else {
                return ProcessResult.INIT_PHASE
            }
        }

        // Reached when the encoder has no source of its own and frame updates are disabled.
        return ProcessResult.DONE
    }

    /**
     * Stop the encoding. After this the export is done.
     */
    @Keep
    override fun finishingExport() {
        // Called last. Any later chunk call would use a stopped encoder.
        videoEncoder.stopEncoding()
    }
}
