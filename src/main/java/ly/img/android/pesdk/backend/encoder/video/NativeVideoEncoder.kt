// Stand-in for the photo editor SDK's NativeVideoEncoder: absent from the tree.
package ly.img.android.pesdk.backend.encoder.video

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import java.nio.ByteBuffer
import ly.img.android.AppContext
import ly.img.android.opengl.textures.GlTexture

/**
 * Writes the export of a video to outputUri. With allowFastTrim the source's samples from
 * trimStart to trimEnd (nanoseconds) are copied unchanged into an MP4 with MediaExtractor and
 * MediaMuxer; the constructor throws IllegalStateException when that cannot be done, so the caller
 * encodes rendered frames instead. Encoding rendered frames needs the SDK's native encoder, absent
 * here: such frames are taken and counted, none is written, and this is logged.
 */
class NativeVideoEncoder(
    uri: Uri?,
    outputUri: Uri,
    rotation: Int,
    videoWidth: Int,
    videoHeight: Int,
    videoFrameRate: Int,
    videoBitrate: Int,
    outputMimeType: String?,
    trimStart: Long,
    private val trimEnd: Long,
    iFrameInterval: Int,
    allowFastTrim: Boolean
) {
    /** True when the encoder reads the source itself (fast trim) rather than taking frames. */
    val isVideoSourceEnabled: Boolean = allowFastTrim
    private var extractor: MediaExtractor? = null
    private var muxer: MediaMuxer? = null
    private var output: ParcelFileDescriptor? = null
    private val muxerTracks = HashMap<Int, Int>()
    private var sample: ByteBuffer = ByteBuffer.allocate(0)
    private val sampleInfo = MediaCodec.BufferInfo()
    private var startUs = 0L
    private var chunkFrames = 0
    private var droppedFrames = 0

    init {
        if (allowFastTrim) {
            check(uri != null && outputMimeType == "video/mp4") {
                "Fast trim copies into MP4 only"
            }
            try {
                val source = MediaExtractor().also { extractor = it }
                source.setDataSource(AppContext.getAppContext(), uri!!, null)
                output = AppContext.getAppContext().contentResolver.openFileDescriptor(outputUri, "rwt")
                val target = MediaMuxer(output!!.fileDescriptor, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4).also { muxer = it }
                var maxSample = 1 shl 20
                for (track in 0 until source.trackCount) {
                    val format = source.getTrackFormat(track)
                    val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
                    if (mime.startsWith("video/") || mime.startsWith("audio/")) {
                        source.selectTrack(track)
                        muxerTracks[track] = target.addTrack(format)
                        if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                            maxSample = maxOf(maxSample, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE))
                        }
                    }
                }
                sample = ByteBuffer.allocateDirect(maxSample)
                target.setOrientationHint(rotation)
                target.start()
                source.seekTo(trimStart / 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                startUs = source.sampleTime.coerceAtLeast(0L)
            } catch (e: Exception) {
                release()
                throw IllegalStateException("Fast trim not possible for $uri", e)
            }
        } else {
            Log.w(TAG, "Frames of ${videoWidth}x$videoHeight at $videoFrameRate fps, $videoBitrate bit/s, " +
                "I-frame every $iFrameInterval s cannot be encoded: the native encoder is absent")
        }
    }

    /**
     * Copies the next CHUNK_SAMPLES samples; returns the source time reached in
     * nanoseconds, or -1 once trimEnd or the end of the source is reached.
     */
    fun encodeNextChunk(): Long {
        val source = extractor ?: return -1
        val target = muxer ?: return -1
        repeat(CHUNK_SAMPLES) {
            val size = source.readSampleData(sample, 0)
            val timeUs = source.sampleTime
            if (size < 0 || timeUs * 1000 > trimEnd) {
                return -1
            }
            val keyFrame = source.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0
            sampleInfo.set(0, size, timeUs - startUs, if (keyFrame) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0)
            target.writeSampleData(muxerTracks.getValue(source.sampleTrackIndex), sample, sampleInfo)
            source.advance()
        }
        return source.sampleTime * 1000
    }

    /** Begins a chunk of rendered frames. */
    fun clearFrame() {
        chunkFrames = 0
    }

    /** Takes one rendered frame; it cannot be written (see the class comment). */
    fun encodeFrame(texture: GlTexture) {
        chunkFrames++
        droppedFrames++
    }

    /** Ends a chunk of rendered frames, logging how many of them were not written. */
    fun prepareFrame() {
        if (chunkFrames > 0) {
            Log.w(TAG, "$chunkFrames rendered frames not written ($droppedFrames in all)")
        }
    }

    /** Finishes the output file. */
    fun stopEncoding() {
        if (!isVideoSourceEnabled) {
            Log.w(TAG, "Export ended without video: $droppedFrames rendered frames were not written")
        }
        release()
    }

    private fun release() {
        muxer?.let {
            try {
                it.stop()
            } catch (e: IllegalStateException) {
                Log.w(TAG, "Output not finished: the muxer never started or got no sample", e)
            }
            it.release()
        }
        muxer = null
        extractor?.release()
        extractor = null
        output?.close()
        output = null
    }

    companion object {
        private const val TAG = "NativeVideoEncoder"
        private const val CHUNK_SAMPLES = 60
    }
}
