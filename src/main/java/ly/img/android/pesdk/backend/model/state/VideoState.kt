package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.state.manager.ImglyState

/**
 * The VideoState is a mutable state that stores the information about the current video state.
 *
 */
open class VideoState : ImglyState() {
    /// VIDEO STATE ///

    /** The duration of the loaded video, cached once a video source is available. */
    val duration: Long
        get() {
            // -1 marks an unknown duration and is returned as-is while no source is loaded. Once a
            // value is cached, nothing here resets it, so later source changes are not picked up.
            if (cachedDuration == -1L) {
                val source: VideoSource? = loadState.getVideoSource()
                if (source != null) {
                    cachedDuration = source.durationInMicroseconds
                }
            }
            return cachedDuration
        }

    private var presentationTime: Long = 0L
    /**
     * Lazy, so the LoadState lookup waits until the duration is first needed.
     */
    private val loadState: LoadState by lazy { getStateModel(LoadState::class.java) as LoadState }
    private var cachedDuration: Long = -1L

    val isPlaybackAllowed: Boolean = true

    /**
     * Volatile, so a change made on one thread is seen by other threads.
     */
    @Volatile
    var isUpdateEnabled: Boolean = true

    /** The size of the loaded video, as its decoder reports it. */
    private var sourceInfo: ImageSize? = null

    fun setSourceInfo(info: ImageSize?) {
        sourceInfo = info
    }

    /** The time of the frame shown: the presentation time. */
    fun setFrameTime(time: Long) = setPresentationTime(time)

    fun getPosition(): Long = presentationTime

    /** Whether the video plays: frames update. */
    fun getPlayState(): Boolean = isUpdateEnabled

    /** The pending seek position, -1 when none. */
    fun getSeekRequest(): Long = seekTime

    fun setSeekRequest(position: Long) {
        seekTime = position
    }

    /** The current presentation time of the video. */
    fun getPresentationTime(): Long = presentationTime

    protected fun resetPresentationTime() {
        if (presentationTime != 0L) {
            presentationTime = 0L

            dispatchEvent("VideoState.PRESENTATION_TIME")
        }
    }

    /**
     * Updates the [presentationTime] and notifies "VideoState.PRESENTATION_TIME" when it changed
     */
    fun setPresentationTime(presentationTime: Long) {
        // Notifies only on a real change, so setting the same time again does not wake listeners.
        if (this.presentationTime != presentationTime) {
            this.presentationTime = presentationTime

            dispatchEvent("VideoState.PRESENTATION_TIME")
        }
    }

    /** The position last passed to [requestSeek]. */
    var seekTime = -1L
        /**
         * Only requestSeek writes this value. It stays -1 until the first request.
         */
        private set

    /**
     * Request a seek to a specific microsecond position
     * @param microsecond: The microsecond position to seek to
     */
    fun requestSeek(microsecond: Long) {
        // The value is stored before the event, so listeners read the new position. Unlike the
        // presentation time, every call notifies, even for the same position.
        seekTime = microsecond
        dispatchEvent("VideoState.REQUEST_SEEK")
    }

    /**
     * Request the next frame
     */
    fun requestNextFrame() {
        dispatchEvent("VideoState.REQUEST_NEXT_FRAME")
    }
}
