package app.cloud

/**
 * One shared file: the authorization header value to send and the link its content downloads from.
 */
data class ShareItem(val authorization: String, val downloadUrl: String)
