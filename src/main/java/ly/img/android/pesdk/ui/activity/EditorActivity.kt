package ly.img.android.pesdk.ui.activity

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.tracfone.simple.cloud.R
import kotlin.NoWhenBranchMatchedException
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.HistoryState
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.backend.model.state.SaveSettings
import ly.img.android.pesdk.backend.model.state.SmartStickerConfig
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu
import ly.img.android.pesdk.ui.model.state.UiConfigTheme
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.MenuToolPanel
import ly.img.android.pesdk.ui.widgets.ConfirmPopupView
import ly.img.android.pesdk.ui.widgets.ErrorPopupView
import ly.img.android.pesdk.utils.OrientationSensor
import ly.img.android.pesdk.utils.ThreadUtils

open class EditorActivity : EditorActivity2() {

  private lateinit var menuState: UiStateMenu

  private lateinit var rootView: View

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initStateHandler()
    // The theme has to be set before setContentView, because views take their styling when the
    // layout is inflated.
    setTheme(stateHandler[UiConfigTheme::class].theme)
    setContentView(R.layout.imgly_activity_photo_editor)
    // Falls back to the window's decor view when the layout has no R.id.rootView, so dialogs
    // always get a parent.
    rootView = findViewById<View>(R.id.rootView) ?: window.decorView

    menuState = stateHandler[UiStateMenu::class]
    stateHandler.register(this)
  }

  override fun onPause() {
    super.onPause()
    try {
      stateHandler[SmartStickerConfig::class].stopProvider()
    } catch (ignore: NoClassDefFoundError) {
      // if SDK not exist just ignore this error
    } catch (ignore: Exception) {
    }

    // Must stay paired with the increment in onResume, so the shared counter returns to its
    // previous value after each resume and pause.
    RoxSaveOperation.instancedForceLowPriority.decrementAndGet()

    OrientationSensor.getInstance().stop()
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    ly.img.android.pesdk.ui.utils.PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  override fun onResume() {
    super.onResume()
    // Balanced by the decrement in onPause; an extra or missing call leaves the shared counter
    // permanently off.
    RoxSaveOperation.instancedForceLowPriority.incrementAndGet()
    try {
      stateHandler[SmartStickerConfig::class].startProvider()
    } catch (ignore: NoClassDefFoundError) {
      // if SDK not exist just ignore this error
    } catch (ignore: Exception) {
    }

  }

  /**
   * Cancel editing
   */
  private fun cancelEditing() {
    val stateHandler = this.stateHandler
    val loadSettings = stateHandler[LoadSettings::class]

    val resultBuilder = EditorSDKResult.Builder(EditorSDKResult.Status.CANCELED)
    resultBuilder.setProduct(stateHandler.product)
    resultBuilder.setSourceUri(loadSettings.source)

    resultBuilder.setSettingsList(this.stateHandler.createSettingsListDump())
    // The result is set before finish(), because a result set after finishing is not returned to
    // the caller.
    deliverResult(resultBuilder)
    finish()
  }

  /**
   * Show an error dialog when the Editor could not load his source.
   */
  open fun showLoadingErrorDialogIfNecessary() {
    val errorPopupView = ErrorPopupView(this, null, 0)
    errorPopupView.setResultListener { aBoolean -> if (aBoolean) cancelEditing() }
    errorPopupView.show(rootView)
  }

  override fun onBackPressed() {
    // The safe cast yields null both when no confirmation dialog is shown and when the view has
    // another type.
    val confirmCancelDialog = (rootView as ViewGroup).findViewById<View>(R.id.confirmCancelDialogId) as? ConfirmPopupView

    // The order matters: an open dialog wins over the tool panel, and a non-cancelable panel falls
    // through to accept().
    if (confirmCancelDialog != null) {
      // an open confirmation popup handles the back press through its click listener
      confirmCancelDialog.disagreeClickListener.onClick(confirmCancelDialog)
    } else if (menuState.currentPanel is MenuToolPanel) {
      menuState.close()
    } else if (menuState.currentPanel.isCancelable) {
      menuState.cancel()
    } else {
      menuState.accept()
    }
  }

  /**
   * Is a Callback witch get called when the user want to close the Editor.
   * If the source is not broken and the history state check passes, a confirmation popup is shown,
   * otherwise the Editor is cancelled without warning.
   */
  open fun onCloseClicked() {
    val stateHandler = stateHandler
    val isSourceBroken = stateHandler.getStateModel(LoadState::class.java).sourceType === LoadState.SourceType.BROKEN

    if (isSourceBroken.not() && stateHandler.getStateModel(HistoryState::class.java).hasUndoState(0)) {
      val confirmCancelDialog = ConfirmPopupView(this)
      confirmCancelDialog.setResultListener { aBoolean -> if (aBoolean) cancelEditing() }
      confirmCancelDialog.show(rootView)
    } else {
      cancelEditing()
    }
  }

  /**
   * Builds the result on a worker thread and finishes the activity on the main thread.
   */
  open fun finishWithResult(sourceUri: Uri?, resultUri: Uri?, didExportToFile: Boolean) {

    // The settings dump is built off the main thread, and only the final result and finish() are
    // handed back.
    ThreadUtils.getWorker().addTask(object : ThreadUtils.Task("OnResultSaving") {
      override fun run() {
        val resultBuilder = EditorSDKResult.Builder(
          if (didExportToFile)
            EditorSDKResult.Status.EXPORT_DONE
          else
            EditorSDKResult.Status.DONE_WITHOUT_EXPORT
        )
        resultBuilder.setSettingsList(stateHandler.createSettingsListDump())

        resultBuilder.setSourceUri(sourceUri)
        resultBuilder.setResultUri(resultUri)

        val runnable = object : ThreadUtils.MainThreadRunnable() {
          override fun run() {

            stateHandler[ProgressState::class].finishExport()

            this@EditorActivity.deliverResult(resultBuilder)
            this@EditorActivity.finish()
          }
        }
        ThreadUtils.runOnMainThread(runnable)
      }
    })
  }

  open fun acceptAndLeaveTool() {
    menuState.popTool(false)
  }

  open fun cancelAndLeaveTool() {
    menuState.popTool(true)
  }

  open fun startExport() {
    ThreadUtils.getWorker().addTask(this.exportTask)
  }

  private val exportTask = object : ThreadUtils.Task("startExport") {
    override fun run() {
      val stateHandler = stateHandler
      val saveState = stateHandler[EditorSaveState::class]
      // A second save request while an export is running is only logged, so one shared task never
      // starts two exports.
      if (saveState.isExporting) {
        Log.e("IMGLY", "Still in export")
      } else {
        saveState.reset()
        saveState.prepareOutputUri(this@EditorActivity) {
          internalStartExport(stateHandler)
        }
      }
    }
  }


  open fun openInitialTool() {
    val uiConfigMainMenu = stateHandler[UiConfigMainMenu::class]

    val toolValue = uiConfigMainMenu.resolveInitialTool()
    // A null tool from the main menu config leaves the current menu unchanged.
    if (toolValue != null) {
      menuState.pushTool(toolValue)
    }
  }

  /**
   * Sends the result as broadcast if one is set, otherwise sets it as result of this activity.
   *
   * @param result contains result data
   */
  open fun deliverResult(result: EditorSDKResult.Builder) {
    // If a broadcast was set then use it
    if (this.primaryConfig != null) {
      val intent = result.intent
      intent.action = this.primaryConfig
      // The second argument is the receiver permission, so only receivers holding secondaryConfig get the
      // result.
      sendBroadcast(intent, this.secondaryConfig)
    } else {
      // Only ordinals 0, 2 and 4 set a result; any other status leaves the activity result
      // untouched.
      when (result.status.ordinal) {
        0 ->
          setResult(Activity.RESULT_CANCELED, result.intent)
        2, 4 ->
          setResult(Activity.RESULT_OK, result.intent)
      }
    }
  }

  private fun internalStartExport(stateHandler: StateHandler) {
    // With a broadcast action set, only the export helper runs here, and no result is built or
    // sent through finishWithResult.
    if (this.primaryConfig != null) {
      ly.img.android.g.c.b.a.BroadcastExport.exportAndBroadcast(this, stateHandler, this.primaryConfig, this.secondaryConfig)
    } else {
      val saveSettings = stateHandler[SaveSettings::class]
      val editorSaveState = stateHandler[EditorSaveState::class]

      // Ordinal 0 always exports, 1 asks the save state, and 2 never exports; any other value
      // throws.
      val mayHaveToExport = when (saveSettings.outputMode.ordinal) {
        0 -> true
        1 -> editorSaveState.hasPendingChanges(false)
        2 -> false
        else -> throw NoWhenBranchMatchedException()
      }

      if (mayHaveToExport) {
        ly.img.android.g.c.b.a.BroadcastExport.exportAndBroadcast(this, stateHandler, this.primaryConfig, this.secondaryConfig)

        val progressState = stateHandler[ProgressState::class]

        progressState.startExport()

        editorSaveState.startExport(this) { _, sourceUri, resultUri ->
          finishWithResult(sourceUri, resultUri, true)
        }
      } else {
        // Without an export, the result reports the loaded source URI, no result URI and
        // DONE_WITHOUT_EXPORT.
        finishWithResult(stateHandler[LoadSettings::class].source, null, false)
      }
    }
  }
}
