/*
 * Calling this function object marks the vector's destinationHeightRaw dirty with setDirty(true).
 */
package ly.img.android.pesdk.utils

internal class SourceHeightRawAction(private val vector: TransformedVector) : () -> Unit {
    override fun invoke() = vector.destinationHeightRaw.setDirty(true)
}
