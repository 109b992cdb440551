package ly.img.android.pesdk.backend.model.state.manager

/**
 * Something that works with the state of one editor and can be handed that editor's handler.
 */
interface StateHandlerOwner {
    var stateHandler: StateHandler
}
