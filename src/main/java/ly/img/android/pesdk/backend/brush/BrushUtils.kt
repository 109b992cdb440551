package ly.img.android.pesdk.backend.brush

import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerOwner

/**
 * Returns the receiver after adding it to the pool, so an item can be created and registered in
 * one expression. Adding the same item twice to a set leaves the set unchanged.
 */
fun <A> A.addToPool(pool: MutableCollection<in A>): A = this.also {
    pool.add(it)
}

object BrushUtils {
    @JvmStatic
    fun <A> addToPool(item: A, pool: MutableCollection<in A>): A = item.addToPool(pool)

    @JvmStatic
    fun attachStateHandler(owner: StateHandlerOwner, stateHandler: StateHandler) {
        owner.stateHandler = stateHandler
    }
}
