/*
 * Supplies the render pipeline with the loaded image or video. The first glSetup call builds a
 * tiled source texture and a small square preview framebuffer. A later call loads the source once
 * LoadState reports one. doOperation draws the requested region of that source into a
 * linear-filtered framebuffer and, in preview mode, also draws a square crop into the shared
 * preview texture. Protected helpers pass trim, seek and playback changes to the source texture,
 * and each checks first that glSetup has created it.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.net.Uri
import com.tracfone.simple.cloud.R
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import ly.img.android.opengl.canvas.GlObjectDelegates
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlSourceTileTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.operator.rox.models.ReadableRequest as RenderRequest

open class RoxLoadOperation : RoxGlOperation() {

  /**
   * Each observable is fetched from stateHandler on first access and then kept for the life of the
   * operation.
   */
  private val loadState by lazy { stateHandler.getStateObservable(LoadState::class.java) }
  private val videoState by lazy { stateHandler.getStateObservable(VideoState::class.java) }
  private val trimSettingsState by lazy { stateHandler.getStateObservable(TrimSettings::class.java) }
  private val loadSettingsState by lazy { stateHandler.getStateObservable(LoadSettings::class.java) }
  private val editorSaveState by lazy { stateHandler.getStateObservable(EditorSaveState::class.java) }
  private val editorShowState by lazy { stateHandler.getStateObservable(EditorShowState::class.java) }
  /**
   * Created on the first glSetup call. Every other member checks isInitialized before use, except
   * doOperation, which needs glSetup to have run first.
   */
  private lateinit var sourceTileTexture: GlSourceTileTexture


  /**
   * The output of doOperation, resized to each request's width and height before rendering.
   */
  private val requestedTexture: GlFrameBufferTexture by RoxOperationDelegates.RoxGlLazy {
    GlFrameBufferTexture().apply {
      // 9729 = GL_LINEAR
      setFilter(9729)
    }
  }


  companion object {

    /**
     * Shared by all instances through the companion object. It stays null until glSetup sets it to
     * a square of 72 times uiDensity pixels per side.
     */
    var previewTexture: GlFrameBufferTexture? by GlObjectDelegates.GlLazy { null }
      private set

    /** The loaded source, as the filter and thumbnail previews draw it. */
    val result: GlFrameBufferTexture?
      get() = previewTexture
  }

  private val estimatedMemoryFactor = 1f

  /**
   * Set by requestReload and consumed by the next non-preview doOperation.
   */
  private var reloadRequested = AtomicBoolean(false)
  private var lastUri: Uri? = null

  private val loadSettings: LoadSettings
    inline get() = loadSettingsState

  private val saveState: EditorSaveState
    inline get() = editorSaveState

  private val trimSettings: TrimSettings
    inline get() = trimSettingsState

  private val videoStateValue: VideoState
    inline get() = videoState

  /**
   * compareAndSet clears the reload flag as it reads it, so source info is copied into VideoState
   * once per requestReload.
   */
  override fun doOperation(requested: RenderRequest): GlTexture? {
    if (!requested.isPreviewMode) {
      if (!sourceTileTexture.hasSource()) {
        loadSourceIfChanged()
      }

      if (reloadRequested.compareAndSet(true, false)) {
        videoStateValue.setSourceInfo(sourceTileTexture.getSourceInfo())
      }
    }

    // The frame time is published for preview and full renders alike.
    videoStateValue.setFrameTime(sourceTileTexture.getFrameTime())


    sourceTileTexture.updateState()


    val queue = sourceTileTexture


    requestedTexture.setSize(requested.width, requested.height)

    // A false result from render marks this output incomplete. The last argument is true only for
    // non-preview requests.
    if (!queue.render(requested.region, requestedTexture, !requested.isPreviewMode)) {
      flagAsIncomplete()
    }
    if (requested.isPreviewMode) {
      // square region of the shorter side for the preview thumbnail
      val source = MultiRect.obtain(requested.region).apply {
        val size = min(width(), height())
        // For a 400 x 300 region, size is 300, so the preview crop becomes 300 x 300.
        setSizeFromEdge(size, size, null)
      }
      // The !! on previewTexture throws if glSetup has not created it yet.
      sourceTileTexture.render(
        source,
        previewTexture!!,
        false
      )
      // Returns the rect taken from MultiRect.obtain above.
      source.recycle()
    }

    // canCache is false once a video source is set, so each render leaves the operation dirty and
    // it draws again.
    if (!canCache) {
      flagAsDirty()
    }

    return requestedTexture
  }




  /**
   * Skipped while exporting or while a layer touch is active, so the source stays loaded at those
   * times.
   */
  protected fun clearSourceIfIdle() {
    if (::sourceTileTexture.isInitialized && !saveState.isExporting && !editorShowState.isLayerTouchActive) {
      sourceTileTexture.release()
    }
  }

  protected fun updateSourceSize() {
    if (::sourceTileTexture.isInitialized && !saveState.isExporting && !editorShowState.isLayerTouchActive) {
      sourceTileTexture.setPosition(
        videoStateValue.getPosition(),
        videoStateValue.getPlayState()
      )
    }
  }

  override fun getEstimatedMemoryConsumptionFactor(): Float {
    return estimatedMemoryFactor
  }

  override fun glSetup(): Boolean {
    if (!::sourceTileTexture.isInitialized) {
      sourceTileTexture = GlSourceTileTexture().apply {
        setUpdateCallback {
          // Source updates mark this operation dirty, except during export.
          if (!saveState.isExporting) {
            this@RoxLoadOperation.flagAsDirty()
          }
        }
        setTrimRange(
          trimSettings.getStartTime(),
          trimSettings.getEndTime()
        )
        // Clamps the position into the trim range. For example, start 1000, end 5000 and position
        // 6000 give 5000.
        var position = videoStateValue.getPosition()
        val start = trimSettings.getStartTime()
        val end = trimSettings.getEndTime()
        if (position < start) {
          position = start
        } else if (position > end) {
          position = end
        }
        setPosition(
          position, videoStateValue.getPlayState()
        )
      }
      previewTexture = GlFrameBufferTexture(
        (72 * uiDensity).roundToInt(),
        (72 * uiDensity).roundToInt()
      ).apply {
        setFilter(9729)
      }
      // The first call only builds the textures and reports not ready. A later call does the
      // loading.
      return false
    } else {
      val state = loadState
      // Ready only when LoadState has a source. During export, the source starts from the current
      // VideoState position.
      if (state.hasSource()) {
        loadSourceIfChanged()
        if (saveState.isExporting) {
          sourceTileTexture.setStartPosition(videoStateValue.getPosition())
        }
        return true
      }
      return false
    }
  }








  protected fun requestReload() {
    reloadRequested.set(true)
    flagAsDirty()
  }

  /**
   * A negative trim start is raised to 0 before it becomes the start position.
   */
  protected fun onTrimChanged(trimSettings: TrimSettings) {
    if (::sourceTileTexture.isInitialized) {
      sourceTileTexture.setStartPosition(
        max(
          trimSettings.getStartTime(),
          0L
        )
      )
    }
    flagAsDirty()
  }

  protected fun applySeek() {
    val videoStateValue = videoStateValue
    val seekPos = videoStateValue.getSeekRequest()

    // Only values above -1 count as a pending seek.
    if (seekPos > -1 && ::sourceTileTexture.isInitialized) {
      // The request is cleared only if it still equals the value read above, so a newer seek that
      // arrives in between is kept for the next call.
      if (seekPos == videoStateValue.getSeekRequest()) {
        videoStateValue.setSeekRequest(-1L)
      }
      sourceTileTexture.seekTo(seekPos)
    }
  }








  protected fun pausePlayback() {
    if (::sourceTileTexture.isInitialized) {
      sourceTileTexture.pause()
    }
  }

  protected fun resumePlayback() {
    if (::sourceTileTexture.isInitialized) {
      sourceTileTexture.resume()
    }
  }








  override fun onRelease() {
    super.onRelease()
    if (::sourceTileTexture.isInitialized) {
      sourceTileTexture.release()
    }
  }

  /**
   * Changes only the trim range. onTrimChanged is what moves the start position.
   */
  protected fun applyTrim(trimSettings: TrimSettings) {
    if (::sourceTileTexture.isInitialized) {
      sourceTileTexture.setTrimRange(
        trimSettings.getStartTime(),
        trimSettings.getEndTime()
      )
    }
  }








  protected fun startPlayback() {
    if (::sourceTileTexture.isInitialized) {
      sourceTileTexture.start()
    }
  }

  protected fun stopPlayback() {
    if (::sourceTileTexture.isInitialized) {
      sourceTileTexture.stop()
    }
  }









  protected fun loadSourceIfChanged() {
    if (::sourceTileTexture.isInitialized) {
      val source = loadSettings.source

      // lastUri is updated only in the video branch.
      if (source != lastUri) {
        // ordinal 1 loads the placeholder drawable, 3 a video, every other type an image
        when (loadState.sourceType.ordinal) {
          1 -> {
            val create = ImageSource.create(R.drawable.imgly_broken_or_missing_file)

            sourceTileTexture.setImageSource(create)
          }
          3 -> {
            // The !! throws if LoadSettings has no source URI.
            val videoUri = loadSettings.source!!
            sourceTileTexture.setVideoSource(
              VideoSource.create(videoUri), saveState.isExporting
            )

            canCache = false
            lastUri = source

          }
          else -> {
            val create = ImageSource.create(loadSettings.source!!)
            saveState.isExporting
            sourceTileTexture.setImageSource(create)

            // Image sources allow caching, so doOperation stops forcing the dirty flag.
            canCache = true
          }
        }
      }
    }
  }
}
