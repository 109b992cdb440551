/*
 * Calling this function object marks the vector's sourceWidthRaw dirty with setDirty(true).
 */
package ly.img.android.pesdk.utils

internal class DestinationWidthRawAction(private val vector: TransformedVector) : () -> Unit {
    override fun invoke() = vector.sourceWidthRaw.setDirty(true)
}
