// Stand-in for the photo editor SDK's RoxOperation: absent from the tree.
package ly.img.android.pesdk.backend.operator.rox

import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.models.ReadableRequest

/**
 * One step of a [RoxStack]: it renders a requested region into a texture, taking its input from
 * the step before it.
 */
abstract class RoxOperation {
    lateinit var stateHandler: StateHandler
        internal set
    internal var sourceOperation: RoxOperation? = null
    internal var stack: RoxStack? = null

    /** Renders the requested region; null when there is nothing to show. */
    abstract fun doOperation(requested: ReadableRequest): GlTexture?

    open fun render(requested: ReadableRequest): GlTexture? = doOperation(requested)

    /** The output of the step before this one for [requested]. */
    protected fun requestSourceAsTexture(requested: ReadableRequest): GlTexture =
        sourceOperation?.render(requested)
            ?: throw IllegalStateException("${javaClass.simpleName} has no source to render from")

    /** The output of this step changed: the stack renders again. */
    open fun flagAsDirty() {
        stack?.notifyUpdated()
    }
}
