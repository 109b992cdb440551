/*
 * Calling this function object marks the vector's sourcePosition dirty with setDirty(true).
 */
package ly.img.android.pesdk.utils

internal class DestinationPositionRawAction(private val vector: TransformedVector) : () -> Unit {
    override fun invoke() = vector.sourcePosition.setDirty(true)
}
