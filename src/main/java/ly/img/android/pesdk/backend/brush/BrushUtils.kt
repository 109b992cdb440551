package ly.img.android.pesdk.backend.brush

import ly.img.android.render.engine.pool.BaseDescriptionAdapter
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerOwner

/**
 * Returns the receiver after adding it to the pool, so an adapter can be created and registered in
 * one expression. Adding the same adapter twice leaves the set unchanged.
 */
internal fun <A : BaseDescriptionAdapter> A.alsoAddTo(pool: HashSet<BaseDescriptionAdapter>): A = this.also {
    pool.add(it)
}


internal fun StateHandlerOwner.attachStateHandler(stateHandler: StateHandler) {
    this.stateHandler = stateHandler
}
