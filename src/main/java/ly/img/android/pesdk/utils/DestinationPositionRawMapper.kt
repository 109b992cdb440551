/*
 * Overwrites the given array with sourcePosition values mapped through transformation, then
 * returns the same array.
 */
package ly.img.android.pesdk.utils

internal class DestinationPositionRawMapper(private val vector: TransformedVector) : (FloatArray) -> FloatArray {
    override fun invoke(points: FloatArray) = points.also {
        // copyInto starts at index 0, so points must be at least as long as values.
        vector.sourcePosition.values.copyInto(points)
        vector.transformation.mapPoints(points)
    }
}
