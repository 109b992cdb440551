package ly.img.android.pesdk.backend.decoder.vector

import android.content.Context
import android.graphics.Canvas
import ly.img.android.pesdk.backend.brush.BrushUtils
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerOwner

/**
 * Create your own custom CanvasDecoderDrawable to draw a vector graphic on the canvas.
 */
@Suppress("LeakingThis")
abstract class CanvasDecoderDrawable @JvmOverloads constructor(val context: Context? = null) : StateHandlerOwner {

    /**
     * Left unassigned when there is no context or no StateHandler is found for it. Reading it
     * before assignment throws.
     */
    final override lateinit var stateHandler: StateHandler

    init {

        if (context != null) {
            try {
                // Lookup failures are ignored so that the drawable can still be created outside an
                // editor context.
                stateHandler = StateHandler.findInViewContext(context)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Binds the given handler through BrushUtils.
     */
    open fun bindStateHandler(stateHandler: StateHandler) {
        BrushUtils.attachStateHandler(this, stateHandler)
    }

    /**
     * Draw your custom graphic on this canvas to create a vector graphic.
     * @param canvas the canvas to draw
     */
    abstract fun draw(canvas: Canvas)

    /**
     * Calculate the size of the rendered custom graphic
     * @return the size for this vector
     */
    abstract fun calculateSize(): ImageSize

    /**
     * Lazily calculated image size.
     * This lazy is called only once per CanvasDecoderDrawable instance.
     * @see calculateSize
     */
    val size: ImageSize by lazy { calculateSize() }

    /**
     * Here you can get assets of the editing session
     */
    protected val assets: AssetConfig by lazy { stateHandler[AssetConfig::class.java] }
}
