// Stand-in for the photo editor SDK's RoxStack: absent from the tree.
package ly.img.android.pesdk.backend.operator.rox

import java.util.concurrent.CopyOnWriteArrayList
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.models.Request

/**
 * The chain of [RoxOperation]s of an editor: each step takes the output of the one before it,
 * the last one draws to the screen (preview) or writes the result (export). An export-only stack
 * ([exportOnly]) takes its steps from setStack as export steps.
 */
class RoxStack @JvmOverloads constructor(private val stateHandler: StateHandler, internal val exportOnly: Boolean = false) {

    interface RoxStackListener {
        fun onStackUpdated()
    }

    private var previewOperations: List<RoxOperation> = emptyList()
    private var exportOperations: List<RoxOperation> = emptyList()
    private val listeners = CopyOnWriteArrayList<RoxStackListener>()

    fun setStack(vararg operations: Class<out RoxOperation>) {
        val chain = build(operations)
        if (exportOnly) exportOperations = chain else previewOperations = chain
        notifyUpdated()
    }

    fun setExportStack(vararg operations: Class<out RoxOperation>) {
        exportOperations = build(operations)
        notifyUpdated()
    }

    fun addListener(listener: RoxStackListener) {
        listeners.add(listener)
    }

    internal fun notifyUpdated() {
        for (listener in listeners) listener.onStackUpdated()
    }

    private fun build(classes: Array<out Class<out RoxOperation>>): List<RoxOperation> {
        var previous: RoxOperation? = null
        return classes.map { operationClass ->
            operationClass.getDeclaredConstructor().newInstance().also {
                it.stateHandler = stateHandler
                it.stack = this
                it.sourceOperation = previous
                previous = it
            }
        }
    }

    /** Renders the crop of the image: for the screen when [preview], else for the export. */
    fun render(preview: Boolean) {
        val operations = if (preview) previewOperations else exportOperations
        val last = operations.lastOrNull() ?: return
        // A frame is rendered once every step is set up; until then the stack is asked again.
        if (!operations.all { it !is RoxGlOperation || it.setUp() }) {
            notifyUpdated()
            return
        }
        val cropRect = stateHandler.getStateModel(TransformSettings::class.java).obtainCropRect()
        val transformation = if (preview) {
            stateHandler.getStateModel(EditorShowState::class.java).computeCanvasTransformation()
        } else {
            Transformation.obtain()
        }
        val request = Request.obtain()
        try {
            request.withRegion(cropRect)
            request.withPreviewMode(preview)
            request.withMatrix(transformation)
            last.render(request.asReadable())
        } finally {
            request.recycle()
            transformation.recycle()
            cropRect.recycle()
        }
    }
}
