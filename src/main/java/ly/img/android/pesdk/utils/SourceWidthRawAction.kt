/*
 * Calling this function object marks the vector's destinationWidthRaw dirty with setDirty(true).
 */
package ly.img.android.pesdk.utils

internal class SourceWidthRawAction(private val vector: TransformedVector) : () -> Unit {
    override fun invoke() = vector.destinationWidthRaw.setDirty(true)
}
