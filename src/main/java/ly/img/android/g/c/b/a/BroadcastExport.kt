// Stand-in for the photo editor SDK's export helper (exports and sends the result as a broadcast): absent from the tree.
package ly.img.android.g.c.b.a

import android.app.Activity
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * The export of an editor that reports by broadcast. Without a broadcast action the editor
 * exports and reports the result itself, so nothing is started here.
 */
object BroadcastExport {
    /**
     * Exports the edited image and sends the result (an [EditorSDKResult] intent, status
     * EXPORT_DONE) as a broadcast with the given action, to receivers holding permission if one is
     * given.
     */
    @JvmStatic
    fun exportAndBroadcast(activity: Activity, stateHandler: StateHandler, action: String?, permission: String?) {
        if (action == null) return
        val progressState = stateHandler[ProgressState::class]
        progressState.startExport()
        stateHandler[EditorSaveState::class].startExport(activity) { handler, sourceUri, resultUri ->
            val result = EditorSDKResult.Builder(EditorSDKResult.Status.EXPORT_DONE)
            result.setProduct(handler.product)
            result.setSettingsList(handler.createSettingsListDump())
            result.setSourceUri(sourceUri)
            result.setResultUri(resultUri)
            result.intent.action = action
            progressState.finishExport()
            activity.sendBroadcast(result.intent, permission)
        }
    }
}
