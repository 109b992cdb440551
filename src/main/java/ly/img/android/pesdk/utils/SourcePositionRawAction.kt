/*
 * Calling this function object marks the vector's destinationPosition dirty with setDirty(true).
 */
package ly.img.android.pesdk.utils

internal class SourcePositionRawAction(private val vector: TransformedVector) : () -> Unit {
    override fun invoke() = vector.destinationPosition.setDirty(true)
}
