/*
 * Calling this function object marks the vector's sourceHeightRaw dirty with setDirty(true).
 */
package ly.img.android.pesdk.utils

internal class DestinationHeightRawAction(private val vector: TransformedVector) : () -> Unit {
    override fun invoke() = vector.sourceHeightRaw.setDirty(true)
}
