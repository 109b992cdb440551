package app.cloud

import android.os.Parcel
import android.os.Parcelable

/**
 * Where the cloud app's content provider keeps its media: [mediaId] and [printUrl] are the content
 * URIs of the two media lists, the others name the columns of their rows (some names say another
 * thing than the column the picker reads from them: [providerUrl] holds the content token,
 * [providerName] the checksum, [usedSpace] and [accountId] the width and height, [thumbnailUrl]
 * the orientation, [mediaUrl] the file extension, [shareCount] and [exportCount] the upload and
 * capture dates, [checksum] and [downloadUrl] the table and column of the date added, [mediaName]
 * the row id, [mimeType] the name, [storageQuota] the size, [folderName] and [previewUrl] the
 * square and aspect thumbnails). The provider side fills it through the setters.
 */
data class MediaProviderInformation(
    var mediaId: String = "",
    var printUrl: String = "",
    var providerUrl: String = "",
    var providerName: String = "",
    var usedSpace: String = "",
    var accountId: String = "",
    var thumbnailUrl: String = "",
    var mediaUrl: String = "",
    var shareCount: String = "",
    var exportCount: String = "",
    var checksum: String = "",
    var downloadUrl: String = "",
    var mediaName: String = "",
    var mimeType: String = "",
    var storageQuota: String = "",
    var folderName: String = "",
    var previewUrl: String = ""
) : Parcelable {

    private fun fields() = listOf(mediaId, printUrl, providerUrl, providerName, usedSpace,
        accountId, thumbnailUrl, mediaUrl, shareCount, exportCount, checksum, downloadUrl,
        mediaName, mimeType, storageQuota, folderName, previewUrl)

    /** Writes every field as a string, in constructor order. */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeStringList(fields())

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaProviderInformation> {
            override fun createFromParcel(source: Parcel): MediaProviderInformation {
                val f = ArrayList<String>().also { source.readStringList(it) }
                return MediaProviderInformation(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7],
                    f[8], f[9], f[10], f[11], f[12], f[13], f[14], f[15], f[16])
            }

            override fun newArray(size: Int) = arrayOfNulls<MediaProviderInformation>(size)
        }
    }
}
