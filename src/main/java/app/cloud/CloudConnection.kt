package app.cloud

/**
 * The connection to the cloud app's content: requests go out here and their answers come back to
 * the listeners as [CloudCallback] events.
 */
interface CloudConnection {
    fun addListener(listener: CloudCallback)

    fun removeListener(listener: CloudCallback)

    /** Answered by [CloudCallback.onThumbnail]; the checksum is checked only when asked to. */
    fun requestThumbnail(contentToken: String, checksum: String?, includeChecksum: Boolean)

    /** Answered by [CloudCallback.onShare] with a download link for each token. */
    fun requestSharedMedia(contentTokens: List<String>)
}
