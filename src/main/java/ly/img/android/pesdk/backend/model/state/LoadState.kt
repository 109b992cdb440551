package ly.img.android.pesdk.backend.model.state

import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * Load state of the current edit session.
 */
open class LoadState : ImglyState() {

  private val loadSettings by lazy { getStateModel(LoadSettings::class.java) }

  /**
   * The type of the loaded source.
   */
  var sourceType = SourceType.UNKNOWN
    private set

  private var sourceLoadScheduled = false
  private var imageSource: ImageSource? = null
  private var videoSource: VideoSource? = null

  private val editorSaveState by lazy {
    getStateModel(EditorSaveState::class.java)
  }
  private val saveSettings by lazy { getStateModel(SaveSettings::class.java) }

  /**
   * Returns the image source only when the product is PESDK; under any other product this is null
   * even after an image was loaded.
   */
  fun getImageSource(): ImageSource? {
    // Don't allow unsupported source types
    return when (product) {
      IMGLYProduct.PESDK -> imageSource
      else -> null
    }
  }

  val imageSize: ImageSize
    get() = size

  val size: ImageSize
    get() {
    // Image size wins over video size. With neither source available through the product-gated
    // getters, the result is ImageSize.EMPTY.
    return getImageSource()?.size ?: getVideoSource()?.size ?: ImageSize.EMPTY
  }

  fun getVideoSource(): VideoSource? {
    // Don't allow unsupported source types
    return when (product) {
      IMGLYProduct.VESDK -> videoSource
      else -> null
    }
  }

  /**
   * The state to inform you if the source is broken
   */
  val isBroken: Boolean
    get() = sourceType == SourceType.BROKEN

  /**
   * Function to check if the source type is already known
   * @return true if the source type is not unknown
   */
  fun hasSource(): Boolean {
    return sourceType != SourceType.UNKNOWN
  }

  /**
   * Resolves the image or video source from the uri of the load settings
   */
  fun loadSource() {
    when (val uri = loadSettings.source) {
      // A missing uri marks the source broken, but none of the notifications below are sent.
      null -> sourceType = SourceType.BROKEN
      else -> {
        val loadedSource = ImageSource.create(uri)

        if (loadedSource.isSupportedImage) {
          imageSource = loadedSource
          sourceType = SourceType.IMAGE
        }

        // This uses the product-gated getter, so under VESDK the uri is still probed as video even
        // if it was accepted as an image.
        if (getImageSource() == null) {
          val loadedVideoSource = VideoSource.create(uri)

          if (loadedVideoSource.isSupportedVideoContainer) {
            videoSource = loadedVideoSource
            sourceType = SourceType.VIDEO
          }

          videoSource = loadedVideoSource
        }

        // Cleared before the notifications below, so a listener that calls startSourceLoad can
        // queue another load.
        sourceLoadScheduled = false

        // A uri that is neither a supported image nor a supported video container ends as BROKEN,
        // never UNKNOWN.
        if (sourceType == SourceType.UNKNOWN) {
          sourceType = SourceType.BROKEN
        }

        // Sent for every load that had a uri, whether the result is broken or not.
        sendState("LoadState.IS_READY")

        // Notify source is broken
        if (sourceType == SourceType.BROKEN) {
          sendState("LoadState.SOURCE_IS_BROKEN")
        }

        // A broken source is also not the allowed type, so it triggers both SOURCE_IS_BROKEN and
        // SOURCE_IS_UNSUPPORTED.
        val isImageNotAllowed = product == IMGLYProduct.PESDK && sourceType != SourceType.IMAGE
        val isVideoNotAllowed = product == IMGLYProduct.VESDK && sourceType != SourceType.VIDEO

        // Notify source is not supported
        if (isImageNotAllowed || isVideoNotAllowed) {
          sendState("LoadState.SOURCE_IS_UNSUPPORTED")
        }
      }
    }
  }

  /**
   * Schedules loading of the source in the task queue once the editor show state is ready
   * and no load is scheduled yet.
   */
  protected fun startSourceLoad(editorShowState: EditorShowState) {
    // The flag stops repeated calls from queueing duplicate loads until loadSource has run and
    // reset it.
    if (editorShowState.isReady && !sourceLoadScheduled) {
      sourceLoadScheduled = true

      // Create info objects in worker thread
      ThreadUtils.getTaskQueue().addTask(object : ThreadUtils.NamedTask("ImageSourcePathLoad") {
        override fun run() {
          loadSource()

          // Notify that the source info is available
          sendState("LoadState.SOURCE_INFO")
        }
      })
    }
  }

  enum class SourceType {
    UNKNOWN, BROKEN, IMAGE, VIDEO, MOTION_PHOTO
  }
}
