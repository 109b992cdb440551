package ly.img.android.pesdk.utils

import android.net.Uri
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import ly.img.android.pesdk.backend.decoder.Decoder
import ly.img.android.pesdk.ui.transform.isDocumentUri

/**
 * Copies the stream behind the given uri into a temp file
 *
 * Uses [Decoder.getUncachedInputStream] to read the source.
 *
 * @param uri to copy the content source behind
 * @return the temp file
 */
fun copyToTempFile(uri: Uri): File = File.createTempFile("uriCache", ".tmp").also { file ->
    val uncachedInputStream = Decoder.getUncachedInputStream(uri)
    // Both streams are closed by use even when copying throws; the temp file is then left behind.
    BufferedInputStream(uncachedInputStream).use { inputStream ->
        BufferedOutputStream(FileOutputStream(file, false)).use { outputStream ->
            inputStream.copyTo(outputStream)
        }
    }
}

/**
 * Gets the path of a document uri
 *
 * @param uri to convert
 * @return path segments of the document uri joined by the file separator or null if its not a document uri
 */
fun getPathFromUri(uri: Uri): String? = if (isDocumentUri(uri)) {
    // Joins the segments with no leading separator, e.g. segments [a, b] give "a/b".
    uri.pathSegments.joinToString(separator = File.separator)
} else {
    null
}
