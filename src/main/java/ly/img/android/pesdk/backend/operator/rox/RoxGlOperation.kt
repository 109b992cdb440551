// Stand-in for the photo editor SDK's RoxGlOperation: absent from the tree.
package ly.img.android.pesdk.backend.operator.rox

import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.operator.rox.models.ReadableRequest

/**
 * A [RoxOperation] that renders with GL: its GL objects are set up once ([glSetup]) in the render
 * thread before its first render and dropped again in [onRelease].
 */
abstract class RoxGlOperation : RoxOperation() {
    private var isSetup = false

    /** Canvas-size textures this step holds at once, relative to one. */
    protected abstract fun getEstimatedMemoryConsumptionFactor(): Float

    /**
     * Creates the GL objects of this step; false while it cannot yet (it is asked again next time).
     * A step whose GL objects are all created lazily on first use is ready at once.
     */
    protected open fun glSetup(): Boolean = true

    /** Whether the output may be kept between frames; false renders every frame anew (a video). */
    protected var canCache = true

    /** The output of this frame is not final yet: the stack renders again. */
    protected fun flagAsIncomplete() = flagAsDirty()

    /** Pixel density of the screen, for sizes given in dp. */
    val uiDensity: Float
        get() = stateHandler.context.resources.displayMetrics.density

    override fun render(requested: ReadableRequest): GlTexture? {
        if (!setUp()) return null
        return doOperation(requested)
    }

    /** Sets the GL objects up unless they are; whether the step can render now. */
    internal fun setUp(): Boolean {
        if (!isSetup) {
            isSetup = glSetup()
        }
        return isSetup
    }

    /** Rendered without a preview on screen (an export-only stack). */
    fun isHeadlessRendered(): Boolean = stack?.exportOnly ?: true

    /** The output of the step before this one, once that step has something to give. */
    fun requestSourceAsTextureIfDone(requested: ReadableRequest): GlTexture? = sourceOperation?.render(requested)

    /** The GL objects are gone: they are set up again before the next render. */
    open fun onRelease() {
        isSetup = false
    }
}
