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

/** How much farther the gesture's first pointer is from (x, y) now than at the gesture start. */
fun distanceChange(gesture: ly.img.android.pesdk.utils.InputEvent.Gesture, x: Float, y: Float): Float =
    Math.hypot((gesture.currentX - x).toDouble(), (gesture.currentY - y).toDouble()).toFloat() -
        Math.hypot((gesture.startX - x).toDouble(), (gesture.startY - y).toDouble()).toFloat()
