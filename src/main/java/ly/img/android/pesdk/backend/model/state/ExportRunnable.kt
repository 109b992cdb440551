package ly.img.android.pesdk.backend.model.state

import android.content.Context

import com.tracfone.simple.cloud.R

import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.RoxOperation
import ly.img.android.pesdk.backend.operator.rox.k
import ly.img.android.pesdk.ui.transform.b_2
import ly.img.android.pesdk.utils.ThreadUtils

private class ExportRunnable(
    private val editorSaveState: EditorSaveState,
    private val context: Context,
    private val progressState: ProgressState.b_2?,
    private val saveCallback: EditorSaveState.a
) : Runnable {
    override fun run() {
        var stateHandler = EditorSaveState.C(editorSaveState)
        // With no existing handler, a new one is built from the settings list.
        if (stateHandler == null) {
            val settingsList = EditorSaveState.D(editorSaveState) as SettingsList
            stateHandler = StateHandler(context, settingsList.a(), settingsList)
        }

        (stateHandler.h(LoadState::class) as LoadState).K()

        (stateHandler.h(EditorShowState::class) as EditorShowState).A0(0, 0, 1000, 1000)
        val renderStack = k(
            stateHandler,
            true
        )

        renderStack.d(*b_2.B(R.array.imgly_operator_export_stack, RoxOperation::class.java))

        if (progressState != null) {
            (stateHandler.h(ProgressState::class) as ProgressState).J(progressState)
        }

        (stateHandler.h(ProgressState::class) as ProgressState).H()

        // Renders at least once, then repeats while J() returns true.
        do {renderStack.render(false)} while (editorSaveState.J())

        // Source and output are read on this thread before the main-thread post.
        val source = (stateHandler.h(LoadSettings::class) as LoadSettings).Y()
        val output = editorSaveState.H()
        // A val copy gives the callback a fixed, non-null handler instead of the mutable local.
        val finalStateHandler: StateHandler = stateHandler
        // The export callback is delivered on the main thread
        ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable() {
            override fun run() {
                saveCallback.a(finalStateHandler, source, output)
                ThreadUtils.Companion_2.g()
            }
        })
    }
}
