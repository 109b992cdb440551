/*
 * A singleton function object that builds a new TransformedVector on every call.
 */
package ly.img.android.pesdk.utils

internal object TransformedVectorFactory : () -> TransformedVector {
    override fun invoke() = TransformedVector()
}
