package ly.img.android.opengl.textures

import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.media.MediaExtractor
import android.os.Build
import android.util.Log
import android.view.Surface
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import ly.img.android.pesdk.backend.decoder.AudioSource
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.chunk.ObjectPool
import ly.img.android.pesdk.backend.model.chunk.Recyclable
import ly.img.android.pesdk.utils.MediaQueryHelper
import ly.img.android.pesdk.utils.TerminableThread

/**
 * Thread-safe class to decode Videos
 *
 * @param width      the width for the dummy texture,
 *                   if no surface is set this will used a dummy size
 * @param height     the height for the dummy texture,
 *                   if no surface is set this will used a dummy size
 */
class VideoTexture constructor(
    width: Int = 1,
    height: Int = 1
) : ExternalTexture(width, height), SurfaceTexture.OnFrameAvailableListener {

  private var videoSource: VideoSource? = null
  private var audioSource: AudioSource? = null

  private var frameAvailableCallback: (() -> Unit)? = null
  private var playAudio = false
  @Volatile
  private var decoding = false

  private var videoThread: TerminableThread? = null
  private var audioThread: TerminableThread? = null
  private var frameCount = 0

  private val decoderLock = ReentrantLock(true)
  private val audioLock = ReentrantLock(true)
  private val finished = AtomicBoolean(false)
  private val renderRequested = AtomicBoolean(false)
  private var decoderState = DecoderState()
  private val videoLoop = VideoDecodeLoop()
  private val audioLoop = AudioDecodeLoop()
  private var pauseRequested = AtomicBoolean(false)
  private var playRequested = AtomicBoolean(false)

  /* Clock */
  private var startTime = System.nanoTime()

  /**
   * @inheritDoc
   */
  override fun onRelease() {
    // Removed first so that no frame callbacks arrive during teardown.
    surfaceTexture?.setOnFrameAvailableListener(null)
    audioThread?.terminate()
    audioThread = null
    videoThread?.terminate()
    videoThread = null
    videoSource?.release()
    audioSource?.release()
    videoSource = null
    audioSource = null
    super.onRelease()
  }

  /**
   * Register a callback to be invoked when a new frame is available to the SurfaceTexture.
   *
   * @param callback the callback that will be run
   */
  fun setFrameAvailableCallback(callback: (() -> Unit)?) {
    frameAvailableCallback = callback
  }

  /**
   * Set the video Source for this video texture
   *
   * @param videoSource the VideoSource instance to set
   */
  fun setSource(videoSource: VideoSource, playing: Boolean) {
    stopDecoding()
    this.videoSource = videoSource
    val audioSource = try {
      AudioSource.create(videoSource).apply {
        setPlayAsOutput(playing)
        // An audio thread is started only when playing and the source has audio. A source without
        // audio is dropped.
        updateAudioThread(playing && hasAudio())
      }.takeIf { it.hasAudio() }
    } catch (e: Exception) {
      // If the audio source cannot be created, playback continues as video only.
      e.printStackTrace()
      null
    }
    this.audioSource = audioSource
    // When not attached, attach starts the thread instead.
    if (isAttached()) {
      startVideoThread()
    }
  }

  fun stopAt(timeInMicroseconds: Long) {
    // A pooled copy replaces the state, so all fields change together for the loop's next pass.
    // With syncToClock off and frameTimeUs set, frames from that time wait for render requests.
    this.decoderState = DecoderState.obtainCopy(decoderState).apply {
      frameTimeUs = timeInMicroseconds
      syncToClock = false
      seekPosition = timeInMicroseconds
      lastPresentationUs = timeInMicroseconds
      keyFrame = false
    }
    updateAudioThread(false)
    audioSource?.setPlayAsOutput(false)
    renderRequested.set(true)
  }

  /**
   * Stop or end the decoding process of the current video
   */
  fun stopDecoding() {
    // Taken under decoderLock so that the flag does not change while a seek or an audio fill holds
    // the lock.
    decoderLock.withLock {
      decoding = false
    }
    videoThread?.requestTermination()
    audioThread?.requestTermination()
    videoSource?.release()
    audioSource?.release()
  }

  /**
   * Waits until the texture is ready to seek if seeking is no longer possible when a seek operation
   * already is in progress, waiting is no done and just returns the decoding state
   *
   * @return true if video decoding is ready otherwise false
   */
  fun waitUntilReady(): Boolean {
    if (decoding) {
      // finished is cleared before the render request so that a completion from an earlier pass is
      // not mistaken for this one. There is no timeout, and it returns at once when not decoding.
      finished.set(false)
      renderRequested.set(true)
      while (!finished.get() && decoding && !decoderState.syncToClock && videoThread?.isRunning() == true) {
        Thread.sleep(1)
      }
    }
    return decoding
  }

  /**
   * Retry decode with other Decoder if the last decoding failed
   */
  private fun retryWithOtherDecoder() {
    videoSource?.swapBrokenDecoder()
    startVideoThread()
  }

  /**
   * Checks whether the decoded frame may be presented now
   */
  private fun canPresentFrame(state: DecoderState, presentationTimeUs: Long): Boolean {
    // Key-frame and seeking frames are shown at once, without timing.
    if (state.keyFrame || state.seeking) {
      return true
    }

    return if (state.syncToClock) {
      val audioSource = audioSource
      val playbackTime = if (decoderState.keyFrame) {
        decoderState.lastPresentationUs
      } else if (playAudio && audioSource != null) {
        // While audio plays, its play time is the clock.
        audioSource.playTimeInNanoseconds
      } else {
        System.nanoTime() - startTime
      }
      playbackTime >= presentationTimeUs
    } else if (presentationTimeUs >= state.frameTimeUs) {
      // frames from frameTimeUs on wait for a render frame call
      renderRequested.compareAndSet(true, false)
    } else {
      true
    }
  }

  /**
   * Deferred indicates if an audio thread can start decoding
   */
  private fun updateAudioThread(deferred: Boolean) {
    // A new audio thread is started only when playAudio turns true and none is running.
    if (deferred && !playAudio && audioThread?.isRunning() != true) {
      audioThread = TerminableThread("audio decoder", audioLoop)
      audioThread?.start()
    }

    playAudio = deferred
  }

  /**
   * Set the current capture time.
   *
   * @param position the capture time to update
   */
  fun setFrameTime(position: Long) {
    this.decoderState = DecoderState.obtainCopy(decoderState).apply {
      nextTimeUs = position
    }
  }

  /**
   * Set the current audio time.
   *
   * @param position the audio time to update
   */
  fun setAudioTime(position: Long) {
    this.decoderState = DecoderState.obtainCopy(decoderState).apply {
      videoTimeUs = position
    }
  }

  /**
   * Sets the seeking offset
   *
   * The image may not be upToDate after this operation. Use waitUntilReady
   *
   * @param position the new seek position
   */
  fun setSeekTarget(position: Long) {
    this.decoderState = DecoderState.obtainCopy(decoderState).apply {
      seekPosition = position
    }

  }

  /**
   * Set the capture time for seeking.
   *
   * @param position the capture time to update
   */
  fun seekTo(position: Long, play: Boolean) {
    pauseRequested.set(!play)
    playRequested.set(play)
    startVideoThread()
    this.decoderState = DecoderState.obtainCopy(decoderState).apply {
      seekPosition = position
    }
  }

  /**
   * The current time
   */
  val currentTime: Long
    get() = decoderState.lastPresentationUs

  /**
   * Returns if this video is paused
   */
  fun isPaused(): Boolean = decoderState.endOfStream

  fun setFrameSkipMode() {
    this.decoderState = DecoderState.obtainCopy(decoderState).apply {
      // Idles one second per pass. In key-frame mode, frames are decoded only when a seek is
      // pending.
      idleSleepMillis = 1000
      keyFrame = true
    }
  }

  fun setPreviewMode() {
    this.decoderState = DecoderState.obtainCopy(decoderState).apply {
      idleSleepMillis = 30
      // Seeking keeps the seek target for every pass and presents frames immediately.
      seeking = true
    }
  }

  /**
   * Reset preview mode
   */
  fun clearPreviewMode() {
    this.decoderState = DecoderState.obtainCopy(decoderState).apply {
      seeking = false
    }
  }

  fun prepareForPlayback() {
    this.decoderState = DecoderState.obtainCopy(decoderState).apply {
      idleSleepMillis = 30
      seeking = false
      keyFrame = false
    }
  }

  fun releaseSources() {
    audioSource?.release()
    audioSource = null
    videoSource?.release()
    videoSource = null
  }

  private fun startVideoThread() {
    // At most one video thread runs. A crash swaps the decoder and starts the thread again.
    if (videoThread?.isRunning() != true) {
      videoThread = TerminableThread("video decoder", videoLoop).also {
        it.crashHandler = Thread.UncaughtExceptionHandler { _, throwable ->
          Log.e("PESDK-Video-Decoder", "Video thread crashed, retry decoding with other decoder", throwable)
          retryWithOtherDecoder()
        }
        it.start()
      }
      if (playAudio) {
        if (audioThread?.isRunning() != true) {
          audioThread = TerminableThread("audio decoder", audioLoop)
          audioThread!!.start()
        }
      }
    }
  }

  /**
   * @inheritDoc
   */
  override fun attach(index: Int) {
    super.attach(index)
    if (videoSource != null) {
      startVideoThread()
    }
    surfaceTexture?.setOnFrameAvailableListener(this)
  }

  /**
   * @inheritDoc
   */
  override fun onFrameAvailable(surface: SurfaceTexture) {
    frameAvailableCallback?.invoke()
  }

  class DecoderState : Recyclable {

    var active: Boolean = true
    var endOfStream: Boolean = false
    var seeking: Boolean = false
    var syncToClock: Boolean = true
    var keyFrame: Boolean = false

    /**
     * The time when the next frame is requested to be shown
     */
    var frameTimeUs: Long = 0

    /**
     * Frames after this time are not rendered, if it is greater than zero
     */
    var nextTimeUs: Long = 0

    /**
     * The video playback time of the audio
     */
    var videoTimeUs: Long = 0

    /**
     * The time of the last frame that was displayed.
     */
    var lastPresentationUs: Long = 0

    /**
     * If below zero no seeking should be done.
     *
     * Instead that value determines the time to seek to.
     */
    var seekPosition: Long = -1

    /**
     * How long the video thread should sleep while it is idle waiting for an event.
     */
    var idleSleepMillis: Long = 30

    override var next: Recyclable? = null

    fun copy(decoderState: DecoderState) {
      active = decoderState.active
      endOfStream = decoderState.endOfStream
      seeking = decoderState.seeking
      syncToClock = decoderState.syncToClock
      seekPosition = decoderState.seekPosition
      idleSleepMillis = decoderState.idleSleepMillis
      frameTimeUs = decoderState.frameTimeUs
      keyFrame = decoderState.keyFrame
      videoTimeUs = decoderState.videoTimeUs
      nextTimeUs = decoderState.nextTimeUs
      lastPresentationUs = decoderState.lastPresentationUs
    }

    /**
     * Left empty because obtainCopy overwrites every field through copy.
     */
    override fun reset() {

    }

    override fun recycle() {
        Companion.recycle(this)
    }

    /**
     * The pool holds at most 5 spare states.
     */
    companion object : ObjectPool<DecoderState>(5, { DecoderState() }) {
        fun obtainCopy(decoderState: DecoderState): DecoderState {
            return obtain().apply {
                copy(decoderState)
            }
        }
    }

  }

  private inner class VideoDecodeLoop : Function1<MediaQueryHelper, Unit> {

    override fun invoke(loop: MediaQueryHelper) {
      val videoSource = videoSource ?: return
      setSize(videoSource.width, videoSource.height)

      var surface: Surface? = null
      // Polls every millisecond until a surface exists, and gives up when the thread is
      // terminated.
      while (loop.isAlive && surface == null) {
        surface = this@VideoTexture.surface
        if (surface == null) {
          Thread.sleep(1)
        }
      }

      if (surface == null) {
        return
      }

      videoSource.surface = surface
      decoding = true
      startTime = System.nanoTime()

      while (loop.isAlive && decoding) {
        if (decoding) {
          val state = decoderState
          // Set when neither clock sync nor key-frame mode applies. In that case a pass that
          // renders no frame ends the loop and releases waitUntilReady.
          val maxToleranceTime = !state.syncToClock && !state.keyFrame
          var seekPosition = state.seekPosition
          // A seek target is consumed once, except in seeking mode, where it is kept and reapplied
          // on every pass.
          if (!state.seeking) {
            state.seekPosition = -1
          }

          if (seekPosition >= 0) {
            state.lastPresentationUs = seekPosition
            decoderLock.withLock {
              // State times are nanoseconds, on the same scale as System.nanoTime() - startTime,
              // so dividing by 1000 gives microseconds. For example, 2_000_000_000 becomes
              // 2_000_000.
              videoSource.seekTo(seekPosition / 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
              audioSource?.seekTo(seekPosition / 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            }
          }

          /* In key frame mode a frame is only decoded when a seek is pending */
          val shouldWaitForCapture = state.keyFrame && !state.seeking && seekPosition < 0
          if (videoSource.isDecoderRunning && !shouldWaitForCapture) {
            if (!state.keyFrame && !state.seeking) {
              // During normal playback the skip floor is videoTimeUs, so frames before the current
              // audio/video time are released without rendering.
              seekPosition = state.videoTimeUs
            }
            val seekTimeUs = seekPosition / 1000
            // No end limit when only a key frame or a seek frame is wanted.
            val doSeekTime = state.keyFrame || state.seeking
            // Zero means no end limit. min(0, duration) then gives 0, and skipTooEarly needs a
            // value above zero.
            val endTimeUs = (if (doSeekTime) 0L else state.nextTimeUs) / 1000

            frameCount++
            var outputAvailable = false

            var presentationTimeUs: Long = -1
            if (videoSource.isDecoderRunning) {
              val decoder = videoSource.currentDecoder ?: videoSource.initDecoder(
                  videoSource.surface
                      ?: throw RuntimeException("you need to setSurface first")
              )

              var renderFrame = false
              while (true) {
                if (!renderFrame && videoSource.inputAvailable) {
                  videoSource.inputAvailable = videoSource.queueInput(decoder) != 0
                  if (videoSource.outputAvailable) {
                    // For example, nextTimeUs 5_000_000_000 gives endTimeUs 5_000_000, capped by
                    // the video duration.
                    val currentTimeoutVideoDuration = Math.min(endTimeUs,
                        videoSource.durationInMicroseconds)

                    // The 1000 µs timeout keeps the loop responsive. Negative IDs leave
                    // hasMoreOutput true, so the loop tries again.
                    val outputBufferId = decoder.dequeueOutputBuffer(
                        videoSource.bufferInfo, 1000L)
                    var hasMoreOutput = true

                    if (outputBufferId >= 0) {
                      videoSource.setLastFramePresentationTimeInMicroseconds(
                          videoSource.bufferInfo.presentationTimeUs)

                      val skipForSeek = seekTimeUs >= 0
                          && videoSource.bufferInfo.presentationTimeUs < seekTimeUs
                      val skipTooEarly = currentTimeoutVideoDuration > 0 &&
                          videoSource.bufferInfo.presentationTimeUs > currentTimeoutVideoDuration

                      val shouldRender =
                          videoSource.bufferInfo.size != 0 && !skipForSeek && !skipTooEarly
                      // BUFFER_FLAG_PARTIAL_FRAME exists only from API 26. A partial frame is
                      // released as shouldRender decides, but it does not count as the frame for
                      // this pass.
                      val dropFrame = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                          && videoSource.bufferInfo.flags and
                          MediaCodec.BUFFER_FLAG_PARTIAL_FRAME != 0

                      decoder.releaseOutputBuffer(outputBufferId, shouldRender)
                      if (shouldRender && !dropFrame) {
                        val bufferInfo = videoSource.bufferInfo
                        state.endOfStream =
                            bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                        if (state.lastPresentationUs == bufferInfo.presentationTimeUs) {
                          Log.i("IMGLY", "Decoding same frame as before")
                        }
                        // bufferInfo times are microseconds. Multiplying by 1000 puts them on the
                        // nanosecond clock that canPresentFrame compares against.
                        presentationTimeUs = bufferInfo.presentationTimeUs * 1000
                        renderFrame = true
                      }

                      // End of stream, or a frame past the end limit, stops output. That in turn
                      // makes this pass end decoding.
                      hasMoreOutput = !(videoSource.bufferInfo.flags and
                          MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0 || skipTooEarly)
                    }
                    videoSource.outputAvailable = hasMoreOutput
                    // Keep pulling output until one frame is rendered or output runs out.
                    if (!renderFrame && videoSource.outputAvailable) {
                      continue
                    }
                    outputAvailable = videoSource.outputAvailable
                    break
                  }
                }
                // Reached with a rendered frame or with no input/output left. outputAvailable
                // false here ends decoding unless the restart below applies.
                outputAvailable = false
                break
              }
            } else {
              // While the decoder is not running, decoding is treated as still in progress.
              outputAvailable = true
            }
            decoding = outputAvailable
            if (maxToleranceTime && presentationTimeUs < 0) {
              decoding = false
              finished.set(true)
              return
            }

            requestUpdate()
            run sync@{
              if (state.keyFrame || state.seeking) {
                state.lastPresentationUs = presentationTimeUs
                return@sync
              }

              /* Wait until the frame may be presented */
              while (true) {
                if (!loop.isAlive) {
                  return@sync
                }
                if (canPresentFrame(state, presentationTimeUs)) {
                  break
                }
              }

              state.lastPresentationUs = presentationTimeUs
            }

            /* Restart from the audio time when decoding has stopped */
            if (state.syncToClock) {
              if (state.active && !decoding) {
                // Shifts the clock so that elapsed time equals videoTimeUs. Both sources are then
                // re-seeked there and decoding continues.
                startTime = System.nanoTime() - state.videoTimeUs
                state.lastPresentationUs = state.videoTimeUs
                decoderLock.withLock {
                  videoSource.seekTo(state.videoTimeUs / 1000,
                      MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                  audioSource?.seekTo(state.videoTimeUs / 1000,
                      MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                }
                decoding = true
              }
            } else {
              // Without clock sync, each pass ends by releasing waitUntilReady.
              finished.set(true)
            }
          } else {
            Thread.sleep(state.idleSleepMillis)
          }

          // Pause and play requests are taken once each, under decoderLock, so they never
          // interleave with a seek or an audio fill.
          if (pauseRequested.compareAndSet(true, false)) {
            decoderLock.withLock {
              videoSource.pause()
              audioSource?.pause()
            }
          }

          if (playRequested.compareAndSet(true, false)) {
            decoderLock.withLock {
              videoSource.play()
              audioSource?.play()
            }
          }
        } else {
          return
        }
      }
      // The audio thread only runs alongside a live video loop.
      audioThread?.requestTermination()
    }
  }

  private inner class AudioDecodeLoop : Function1<MediaQueryHelper, Unit> {
    override fun invoke(loop: MediaQueryHelper) {
      if (audioSource == null) {
        return
      }

      audioSource?.run {
        while (loop.isAlive && playAudio) {
          decoderLock.withLock {
            // Audio is filled only while video decodes and key-frame mode is off, and under
            // decoderLock so it never overlaps a seek.
            if (!decoderState.keyFrame && decoding && isDecoderRunning) {
              audioLock.withLock {
                fillAudioTrackBuffer()
              }
            }
          }
        }
      }
    }
  }
}
