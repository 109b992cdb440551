/*
 * Runs a full export on the calling thread. It reuses the save state's state handler, or builds
 * one from the settings container when there is none, then loads the source, sets a 1000 by 1000
 * canvas and fills a render stack from the operations collected from the export stack resource.
 * After the optional progress listener is attached and the export is started, it renders until
 * isExporting turns false. Finally it posts the export callback to the main thread with the
 * handler, the loaded source and the output URI.
 */
package ly.img.android.pesdk.backend.model.state

import android.content.Context

import com.tracfone.simple.cloud.R

import ly.img.android.pesdk.backend.model.state.manager.SettingsContainer as SettingsList
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.RoxOperation
import ly.img.android.pesdk.backend.operator.rox.RoxStack
import ly.img.android.pesdk.ui.transform.ColorTransforms
import ly.img.android.pesdk.utils.ThreadUtils

internal class ExportRunnable(
    private val editorSaveState: EditorSaveState,
    private val context: Context?,
    private val progressState: ProgressState.ProgressListener?,
    private val saveCallback: EditorSaveState.ExportListener
) : Runnable {
    override fun run() {
        var stateHandler = editorSaveState.stateHandler
        if (stateHandler == null) {
            val settingsList = editorSaveState.getStateProvider() as SettingsList
            // A new handler is built only when the save state holds none; the cast throws
            // ClassCastException if the provider is not a SettingsContainer.
            stateHandler = StateHandler(context, settingsList.product, settingsList)
        }

        (stateHandler.get(LoadState::class) as LoadState).loadSource()

        (stateHandler.get(EditorShowState::class) as EditorShowState).setCanvasSize(0, 0, 1000, 1000)
        val renderStack = RoxStack(
            stateHandler,
            true
        )

        renderStack.setStack(*ColorTransforms.recursiveCollect(R.array.imgly_operator_export_stack, RoxOperation::class.java))

        // Only the listener is optional; startExport below is called in every case.
        if (progressState != null) {
            (stateHandler.get(ProgressState::class) as ProgressState).setProgressListener(progressState)
        }

        (stateHandler.get(ProgressState::class) as ProgressState).startExport()

        // Renders at least once, then repeats while the export is running.
        do {renderStack.render(false)} while (editorSaveState.isExporting)

        val source = (stateHandler.get(LoadSettings::class) as LoadSettings).source
        val output = editorSaveState.outputUri
        // A non-null val copy gives the anonymous runnable a fixed reference to the handler, since
        // the var above cannot be smart-cast inside it.
        val finalStateHandler: StateHandler = stateHandler
        // The export callback is delivered on the main thread
        ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable() {
            override fun run() {
                saveCallback.onExport(finalStateHandler, source, output)
                // The GL thread is released only after onExport has returned.
                ThreadUtils.releaseGlThread()
            }
        })
    }
}
