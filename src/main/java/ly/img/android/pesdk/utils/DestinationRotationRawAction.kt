/*
 * Calling this function object marks the vector's sourceRotationRaw dirty with setDirty(true).
 */
package ly.img.android.pesdk.utils

internal class DestinationRotationRawAction(private val vector: TransformedVector) : () -> Unit {
    override fun invoke() = vector.sourceRotationRaw.setDirty(true)
}
