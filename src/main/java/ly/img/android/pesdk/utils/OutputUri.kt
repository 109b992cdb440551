// Stand-in for the photo editor SDK's output uri helper: absent from the tree.
package ly.img.android.pesdk.utils

import android.app.Activity
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import ly.img.android.pesdk.backend.model.constant.ExportFormat

/**
 * Creates the media store entry the result is written to: [displayName] in [folder] (below the
 * pictures or movies folder), typed by [exportFormat]. [callback] gets its uri, or null when the
 * entry could not be created.
 */
fun createOutputUri(activity: Activity, exportFormat: ExportFormat, folder: String, displayName: String, callback: (Uri?) -> Unit) {
    val isVideo = exportFormat == ExportFormat.VIDEO_MP4
    val extension = exportFormat.fileExtension ?: "jpg"
    val values = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, "$displayName.$extension")
        put(MediaStore.MediaColumns.MIME_TYPE, if (isVideo) "video/mp4" else if (extension == "png") "image/png" else "image/jpeg")
        val base = if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.MediaColumns.RELATIVE_PATH, if (folder.isEmpty()) base else base + File.separator + folder)
        }
    }
    val collection = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    val uri = try {
        activity.contentResolver.insert(collection, values)
    } catch (e: Exception) {
        null
    }
    callback(uri)
}
