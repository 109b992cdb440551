/*
 * Items that reset for reuse and form a singly linked recycle chain.
 */
package ly.img.android.pesdk.backend.model.chunk

interface Recyclable {
    var next: Recyclable?

    fun recycle()

    fun reset()
}
