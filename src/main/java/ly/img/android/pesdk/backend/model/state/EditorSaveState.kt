/*
 * Runs the export of an edited image or video and works out where, and in which format, the result
 * is written. prepareOutputUri fills outputUri and then calls its completion. resolveExportFormat
 * picks the format and caches it. startExport either hands the job to the attached ground or posts
 * an export runnable to the GL thread. finishExport delivers the stored listener's result on the
 * main thread. isExporting is raised before the start event and lowered before the done event.
 */
package ly.img.android.pesdk.backend.model.state

import android.app.Activity
import android.content.Context
import android.net.Uri
import java.io.File
import java.io.IOException
import ly.img.android.pesdk.backend.decoder.ImageFileFormat
import ly.img.android.pesdk.backend.model.constant.ExportFormat
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.createOutputUri

class EditorSaveState : ImglyState() {

    /**
     * Volatile, so a write on one thread is seen by readers on other threads; an export can run on
     * the GL thread.
     */
    @Volatile
    var isExporting = false
        private set

    var outputUri: Uri? = null

    private var exportFormat: ExportFormat? = null
    private var exportListener: ExportListener? = null

    init {
        // Because the field starts as AUTO rather than null, resolveExportFormat does not read
        // SaveSettings' format until reset or prepareOutputUri has cleared the field.
        exportFormat = ExportFormat.AUTO
    }

    fun startExport(context: Context?, callback: (StateHandler, Uri?, Uri?) -> Unit) {
        val listener = ExportCallbackAdapter(callback)
        isExporting = true
        dispatchEvent("EditorSaveState.EXPORT_START")
        val uiState = getState(EditorShowState::class.java)
        val ground = uiState.ground
        // With a ground attached, the listener is kept for finishExport. Without one, the listener
        // goes straight to the runnable, and exportListener is cleared so that finishExport then
        // skips its main-thread callback.
        if (ground != null) {
            exportListener = listener
            ground.enableExportMode()
        } else {
            exportListener = null
            ThreadUtils.prepare()
            val runnable = ExportRunnable(this, context, null, listener)

            ThreadUtils.getGlHandler().post(runnable)
        }


    }

    /** The provider these states come from: the editor's handler or, headless, its settings list. */
    internal fun getStateProvider() = handler

    fun reset() {
        outputUri = null
        exportFormat = null
    }

    fun prepareOutputUri(activity: Activity, complete: () -> Unit) {
        // Clearing the cached format here makes resolveExportFormat below consult SaveSettings
        // again.
        outputUri = null
        exportFormat = null
        val saveState = getState(SaveSettings::class.java)

        // Output modes are told apart by their position in the enum.
        when (saveState.outputTypeValue.ordinal) {
            // If the temp file can't be created, the error is printed, outputUri stays null and
            // complete still runs.
            0 -> {
                val extension = resolveExportFormat().getFileExtension()

                try {
                    outputUri = Uri.fromFile(
                        File.createTempFile("imgly_", extension))
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                complete()
            }

            1 -> {

                outputUri = saveState.outputUri
                complete()
            }

            // A missing folder becomes an empty string, and a missing name becomes the current
            // millis passed through the file name converter. Here complete runs from
            // createOutputUri's callback, right after outputUri is set.
            2 -> {
                val exportFormat = resolveExportFormat()

                val folder = saveState.outputFolder ?: ""
                val displayName = SaveSettings.getFileNameConverter().invoke(
                    saveState.outputName
                    ?: System.currentTimeMillis().toString()
                )

               createOutputUri(activity, exportFormat, folder, displayName) {
                    outputUri = it
                    complete()
                }
            }


        }
    }

    /**
     * The format is taken from the cached field, else from SaveSettings. AUTO becomes MP4 for any
     * non-image source. For an image source it goes by the source format's ordinal: 1 or 5 gives
     * PNG, anything else JPEG, and a missing image source counts as UNSUPPORTED. The result is
     * cached, so later calls return it until reset or prepareOutputUri.
     */
    fun resolveExportFormat(): ExportFormat {
        var exportFormat: ExportFormat = this.exportFormat ?: getState(SaveSettings::class.java).exportFormat

        if (exportFormat === ExportFormat.AUTO) {
            val loadState = getState( LoadState::class.java)

            if (loadState.sourceType != LoadState.SourceType.IMAGE) {
                exportFormat = ExportFormat.VIDEO_MP4
            } else {
                val format = loadState.getImageSource()?.imageFormat ?: ImageFileFormat.UNSUPPORTED
                // The export format is chosen by the position of the source format in ImageFileFormat.
                when (format.ordinal) {
                    1 -> exportFormat = ExportFormat.IMAGE_PNG
                    5 -> exportFormat = ExportFormat.IMAGE_PNG
                    6 -> exportFormat = ExportFormat.IMAGE_JPEG
                    else -> exportFormat = ExportFormat.IMAGE_JPEG
                }
            }

        }
        this.exportFormat = exportFormat
        return exportFormat
    }

    /**
     * Checks if the state has some edits to be saved.
     */
    fun hasPendingChanges(isSingleImage: Boolean): Boolean {

        // Each check is OR-ed in, so any one enabled setting, or the presence of
        // LayerListSettings, makes the result true. Trim settings count only when isSingleImage is
        // false.
        var hasChanges = isSettingEnabled("ly.img.android.pesdk.backend.model.state.TransformSettings")
        hasChanges = hasChanges or isSettingEnabled("ly.img.android.pesdk.backend.model.state.FilterSettings")
        hasChanges = hasChanges or isSettingEnabled("ly.img.android.pesdk.backend.model.state.FocusSettings")
        hasChanges = hasChanges or isSettingEnabled("ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings")

        if (!isSingleImage) {
            hasChanges = hasChanges or isSettingEnabled("ly.img.android.pesdk.backend.model.state.TrimSettings")
        }
        hasChanges = hasChanges or hasSettings(LayerListSettings::class.java)

        return hasChanges
    }

    fun finishExport() {
        if (exportListener != null) {
            // Input URI, output URI and handler are read before posting, so the callback receives
            // the values current at finish time.
            val inputUri = getState(LoadSettings::class.java).source
            val uri = outputUri
            val stateHandler = this.stateHandler
            ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable() {
                override fun run() {
                    exportListener!!.onExport(stateHandler, inputUri, uri)
                }
            })
        }
        // Runs whether or not a listener was stored.
        isExporting = false
        dispatchEvent("EditorSaveState.EXPORT_DONE")
    }

    /**
     * Wraps the lambda given to startExport as an ExportListener, forwarding its three arguments
     * unchanged.
     */
    class ExportCallbackAdapter(
        private val callback: (StateHandler, Uri?, Uri?) -> Unit
    ) :
        ExportListener {
        override fun onExport(stateHandler: StateHandler, sourceUrl: Uri?, resultUrl: Uri?) {
            callback.invoke(stateHandler, sourceUrl, resultUrl)
        }
    }

    interface ExportListener {
        fun onExport(stateHandler: StateHandler, sourceUrl: Uri?, resultUrl: Uri?)
    }
}
