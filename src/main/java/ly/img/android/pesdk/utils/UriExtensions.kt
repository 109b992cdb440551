// Stand-in for the photo editor SDK's uri helper: absent from the tree.
package ly.img.android.pesdk.utils

import android.net.Uri
import java.io.File
import java.io.IOException
import ly.img.android.AppContext

/** Copies the content behind the uri into a new file in the cache folder and returns that file. */
fun Uri.copyToTempFile(): File {
    val context = AppContext.getAppContext()
    val file = File.createTempFile("imgly_", null, context.cacheDir)
    val input = context.contentResolver.openInputStream(this) ?: throw IOException("Can not read $this")
    input.use { source -> file.outputStream().use { source.copyTo(it) } }
    return file
}
