package app.cloud

/** Events of a [CloudConnection]; a listener gets every event of the connection it is added to. */
interface CloudCallback {
    fun onThirdPartyToken(token: String)

    fun onConnected()

    fun onDisconnected()

    fun onMediaProviderInformation(mediaProviderInformation: MediaProviderInformation)

    /** The thumbnail of one content token: a local file path, or a URL starting with http. */
    fun onThumbnail(contentToken: String, thumbnailPath: String)

    fun onCustomer(customer: Customer)

    /** Null when the share could not be made. */
    fun onShare(share: Share?)
}
