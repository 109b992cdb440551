package ly.img.android.pesdk.backend.model.chunk

/**
 * An object an ObjectPool hands out again: reset runs when the pool hands it out, onRecycle when
 * it is given back.
 */
interface Poolable {
    fun reset()

    fun onRecycle()
}
