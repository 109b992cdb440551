/*
 * Overwrites the given array with destinationPosition values mapped through inverseTransformation,
 * then returns the same array.
 */
package ly.img.android.pesdk.utils

internal class SourcePositionRawMapper(private val vector: TransformedVector) : (FloatArray) -> FloatArray {
    override fun invoke(points: FloatArray) = points.also {
        // copyInto starts at index 0, so points must be at least as long as values.
        vector.destinationPosition.values.copyInto(points)
        vector.inverseTransformation.mapPoints(points)
    }
}
