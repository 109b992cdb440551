package app.cloud

/**
 * Where the cloud app's content provider keeps its media: [mediaId] and [printUrl] are the content
 * URIs of the two media lists, the others name the columns of their rows (some names say another
 * thing than the column the picker reads from them: [providerUrl] holds the content token,
 * [providerName] the checksum, [usedSpace] and [accountId] the width and height, [thumbnailUrl]
 * the orientation, [mediaUrl] the file extension, [shareCount] and [exportCount] the upload and
 * capture dates, [checksum] and [downloadUrl] the table and column of the date added).
 */
data class MediaProviderInformation(
    val mediaId: String,
    val printUrl: String,
    val providerUrl: String,
    val providerName: String,
    val usedSpace: String,
    val accountId: String,
    val thumbnailUrl: String,
    val mediaUrl: String,
    val shareCount: String,
    val exportCount: String,
    val checksum: String,
    val downloadUrl: String
)
