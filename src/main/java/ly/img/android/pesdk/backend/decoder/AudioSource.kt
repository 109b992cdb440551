// Stand-in for the photo editor SDK's AudioSource: absent from the tree.
package ly.img.android.pesdk.backend.decoder

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import ly.img.android.AppContext

/**
 * The audio track of a video, decoded with MediaCodec and, while played as output, written to an
 * AudioTrack. A video without a readable audio track gives a source without audio.
 */
class AudioSource private constructor(uri: Uri) {
    private val extractor = MediaExtractor()
    private var decoder: MediaCodec? = null
    private var audioTrack: AudioTrack? = null
    private var sampleRate = 1
    private var playAsOutput = false
    @Volatile
    private var running = true
    private var inputDone = false
    private val bufferInfo = MediaCodec.BufferInfo()
    /** Media time at the last seek, and the track's played frame count then. */
    private var baseTimeUs = 0L
    private var baseFrames = 0L

    init {
        try {
            extractor.setDataSource(AppContext.getAppContext(), uri, null)
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            }
            if (track != null) {
                val format = extractor.getTrackFormat(track)
                extractor.selectTrack(track)
                sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                val channels = if (format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) == 1)
                    AudioFormat.CHANNEL_OUT_MONO else AudioFormat.CHANNEL_OUT_STEREO
                val bufferSize = AudioTrack.getMinBufferSize(sampleRate, channels, AudioFormat.ENCODING_PCM_16BIT) * 2
                audioTrack = AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channels,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM)
                decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!).also { codec ->
                    try {
                        codec.configure(format, null, null, 0)
                        codec.start()
                    } catch (e: Exception) {
                        // A codec that cannot be configured or started is freed here; the source
                        // then has no decoder and releases the rest below.
                        codec.release()
                        throw e
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // An unreadable track leaves the source without audio, holding nothing.
        if (audioTrack == null || decoder == null) {
            release()
        }
    }

    fun hasAudio(): Boolean = decoder != null

    val isDecoderRunning: Boolean
        get() = running && decoder != null

    /** The media time now heard, in nanoseconds, taken from the frames the AudioTrack has played. */
    val playTimeInNanoseconds: Long
        get() {
            val played = (audioTrack?.playbackHeadPosition?.toLong() ?: 0L) and 0xFFFFFFFFL
            return baseTimeUs * 1000 + (played - baseFrames) * 1_000_000_000L / sampleRate
        }

    /** Whether decoded audio goes to the speaker; otherwise it is dropped. */
    fun setPlayAsOutput(play: Boolean) {
        playAsOutput = play
        audioTrack?.run { if (play && running) play() else pause() }
    }

    fun play() {
        running = true
        if (playAsOutput) audioTrack?.play()
    }

    fun pause() {
        running = false
        audioTrack?.pause()
    }

    /** Moves to timeUs (microseconds); audio decoded or queued before is dropped. */
    fun seekTo(timeUs: Long, mode: Int) {
        val codec = decoder ?: return
        extractor.seekTo(timeUs, mode)
        codec.flush()
        inputDone = false
        audioTrack?.run {
            pause()
            flush()
            baseFrames = playbackHeadPosition.toLong() and 0xFFFFFFFFL
            if (playAsOutput && running) play()
        }
        baseTimeUs = extractor.sampleTime.coerceAtLeast(0L)
    }

    /**
     * One decoding step: queues the next sample and writes the PCM that is ready to the track;
     * the write blocks while the track is full, which paces decoding to playback.
     */
    fun fillAudioTrackBuffer() {
        val codec = decoder ?: return
        if (!inputDone) {
            val inIndex = codec.dequeueInputBuffer(1000L)
            if (inIndex >= 0) {
                val size = extractor.readSampleData(codec.getInputBuffer(inIndex)!!, 0)
                if (size < 0) {
                    codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                    inputDone = true
                } else {
                    codec.queueInputBuffer(inIndex, 0, size, extractor.sampleTime, 0)
                    extractor.advance()
                }
            }
        }
        val outIndex = codec.dequeueOutputBuffer(bufferInfo, 1000L)
        if (outIndex >= 0) {
            val pcm = codec.getOutputBuffer(outIndex)
            if (playAsOutput && pcm != null && bufferInfo.size > 0) {
                pcm.position(bufferInfo.offset)
                pcm.limit(bufferInfo.offset + bufferInfo.size)
                audioTrack?.write(pcm, bufferInfo.size, AudioTrack.WRITE_BLOCKING)
            }
            codec.releaseOutputBuffer(outIndex, false)
        }
    }

    fun release() {
        decoder?.run {
            stop()
            release()
        }
        decoder = null
        audioTrack?.release()
        audioTrack = null
        extractor.release()
    }

    companion object {
        @JvmStatic
        fun create(videoSource: VideoSource) = AudioSource(videoSource.uri)
    }
}
