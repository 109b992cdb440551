package ly.img.android.pesdk.ui.transform

import android.net.Uri
import android.provider.DocumentsContract
import ly.img.android.AppContext

/**
 * A size rounded up to a whole number of [step]s, from one step up to [max].
 * Example: 600 with step 128 and max 2048 gives 640.
 */
fun limitSize(size: Int, step: Int, max: Int): Int {
    val steps = (size + step - 1) / step
    return (steps.coerceAtLeast(1) * step).coerceAtMost(max)
}

/** Whether the uri names a document of a documents provider. */
fun isDocumentUri(uri: Uri): Boolean = DocumentsContract.isDocumentUri(AppContext.getAppContext(), uri)
