/*
 * Calling this function object marks the vector's destinationRotationRaw dirty with
 * setDirty(true).
 */
package ly.img.android.pesdk.utils

internal class SourceRotationRawAction(private val vector: TransformedVector) : () -> Unit {
    override fun invoke() = vector.destinationRotationRaw.setDirty(true)
}
