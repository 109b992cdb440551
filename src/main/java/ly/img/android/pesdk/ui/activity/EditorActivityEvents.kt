/*
 * Forwards editor state events to an EditorActivity that has been registered as an entry in this
 * list. Each event callback casts its target to EditorActivity and calls one of the activity's
 * open methods, such as startExport, onCloseClicked or openInitialTool. getNames and getKeys split
 * the handled event names by the thread they run on. When an activity joins through add(), events
 * already recorded in tags are replayed on it. Any entry or target that is not an EditorActivity
 * fails the cast with ClassCastException.
 */
package ly.img.android.pesdk.ui.activity

import ly.img.android.pesdk.backend.model.state.manager.StateEntryList

import ly.img.android.events.`$EventCall_EditorSaveState_EXPORT_START_IN_BACKGROUND`
import ly.img.android.events.`$EventCall_EditorShowState_IMAGE_RECT`
import ly.img.android.events.`$EventCall_LoadState_SOURCE_IS_BROKEN`
import ly.img.android.events.`$EventCall_LoadState_SOURCE_IS_UNSUPPORTED`
import ly.img.android.events.`$EventCall_UiStateMenu_ACCEPT_CLICKED`
import ly.img.android.events.`$EventCall_UiStateMenu_CANCEL_CLICKED`
import ly.img.android.events.`$EventCall_UiStateMenu_CLOSE_CLICKED`
import ly.img.android.events.`$EventCall_UiStateMenu_ENTER_GROUND`
import ly.img.android.events.`$EventCall_UiStateMenu_SAVE_CLICKED`
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * Is a internal used class for listen on events from the state handler.
 */
@Deprecated("")
open class EditorActivityEvents : StateEntryList(),
  `$EventCall_UiStateMenu_ACCEPT_CLICKED`.MainThread,
  `$EventCall_LoadState_SOURCE_IS_UNSUPPORTED`.MainThread,
  `$EventCall_LoadState_SOURCE_IS_BROKEN`.MainThread,
  `$EventCall_UiStateMenu_ENTER_GROUND`.MainThread,
  `$EventCall_EditorSaveState_EXPORT_START_IN_BACKGROUND`.MainThread,
  `$EventCall_UiStateMenu_CLOSE_CLICKED`.MainThread,
  `$EventCall_EditorShowState_IMAGE_RECT`.MainThread,
  `$EventCall_UiStateMenu_SAVE_CLICKED`.Synchrony,
  `$EventCall_UiStateMenu_CANCEL_CLICKED`.MainThread {

  /**
   * Main-thread event names come from mainThreadEventNames; getKeys() returns the synchronous ones from synchronyEventNames.
   */
  override fun getNames(): Array<String> = mainThreadEventNames

  @Synchronized
  override fun add(entry: Any) {
    // The cast runs before super.add, so an entry of the wrong type throws and is never added.
    val activity: EditorActivity = entry as EditorActivity
    super.add(entry)

    // For events already in tags when the activity is added, this replays their handling so a
    // late-added activity catches up.
    if (tags.contains("LoadState.SOURCE_IS_BROKEN") ||
      tags.contains("LoadState.SOURCE_IS_UNSUPPORTED")) {
      // Each replay is posted as its own runnable, in this order: error dialog, initial tool,
      // layer deselect, accept, cancel, close, finish.
      ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable() {
        override fun run() {
          activity.showLoadingErrorDialogIfNecessary()
        }
      })
    }

    // A replayed IMAGE_RECT opens the initial tool, and openInitialTool pushes nothing when
    // resolveInitialTool returns null.
    if (tags.contains("EditorShowState.IMAGE_RECT")) {
      ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable() {
        override fun run() {
          activity.openInitialTool()
        }
      })
    }
    if (tags.contains("UiStateMenu.ENTER_GROUND")) {
      ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable() {
        override fun run() {
          // The layer is cleared through the LayerListSettings from this list, so the activity
          // itself is not called here.
          this@EditorActivityEvents.getState(LayerListSettings::class.java).setSelectedLayer(null)
        }
      })
    }

    // Accept and cancel both end in menuState.popTool, with false for accept and true for cancel.
    if (tags.contains("UiStateMenu.ACCEPT_CLICKED")) {
      ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable() {
        override fun run() {
          activity.acceptAndLeaveTool()
        }
      })
    }
    if (tags.contains("UiStateMenu.CANCEL_CLICKED")) {
      ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable() {
        override fun run() {
          activity.cancelAndLeaveTool()
        }
      })
    }
    if (tags.contains("UiStateMenu.CLOSE_CLICKED")) {
      ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable() {
        override fun run() {
          activity.onCloseClicked()
        }
      })

    }
    // A replayed background export finishes the activity at once, even if other replays posted
    // above are still queued.
    if (tags.contains("EditorSaveState.EXPORT_START_IN_BACKGROUND")) {
      ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable() {
        override fun run() {
          activity.finish()
        }
      })
    }

    // SAVE_CLICKED is in the synchronous list, so it runs on the caller's thread; startExport() only queues
    // the export, so it does not block.
    if (tags.contains("UiStateMenu.SAVE_CLICKED")) {
      activity.startExport()
    }
  }

  /**
   * Broken and unsupported sources share one handler, which shows the error popup; a positive
   * result from that popup calls cancelEditing.
   */
  override fun onSourceBroken(target: Any) {
    val activity: EditorActivity = target as EditorActivity
    activity.showLoadingErrorDialogIfNecessary()
  }

  override fun onSourceUnsupported(target: Any) {
    val activity: EditorActivity = target as EditorActivity
    activity.showLoadingErrorDialogIfNecessary()
  }

  /**
   * Runs synchronously, but startExport only queues exportTask on the worker, and that task logs
   * and skips if an export is already running.
   */
  override fun onSaveClicked(target: Any) {
    val activity: EditorActivity = target as EditorActivity
    activity.startExport()
  }

  override fun getKeys(): Array<String> = synchronyEventNames

  override fun onCancelClicked(target: Any) {
    val activity: EditorActivity = target as EditorActivity
    activity.cancelAndLeaveTool()
  }

  override fun onAcceptClicked(target: Any) {
    val activity: EditorActivity = target as EditorActivity
    activity.acceptAndLeaveTool()
  }

  override fun onImageRectChanged(target: Any) {
    val activity: EditorActivity = target as EditorActivity
    activity.openInitialTool()
  }

  override fun onExportStartInBackground(target: Any?) {
    val activity: EditorActivity = target as EditorActivity
    activity.finish()
  }

  /**
   * Clears the selected layer on the shared LayerListSettings; the cast only requires the target
   * to be an EditorActivity.
   */
  override fun onEnterGround(target: Any) {
    val activity: EditorActivity = target as EditorActivity
    getState(LayerListSettings::class.java).setSelectedLayer(null)
  }

  /**
   * onCloseClicked shows a confirm popup only when the source is not broken and hasUndoState(0)
   * holds; otherwise it cancels editing directly.
   */
  override fun onCloseClicked(target: Any) {
    val activity: EditorActivity = target as EditorActivity
    activity.onCloseClicked()
  }

  /**
   * The two arrays together hold the nine names matching the implemented interfaces: eight
   * main-thread events and one synchronous event.
   */
  companion object {

    /**
     * Event names handled synchronously.
     */
    private val synchronyEventNames = arrayOf(
      "UiStateMenu.SAVE_CLICKED"
    )

    /**
     * Event names handled on the main thread.
     */
    private val mainThreadEventNames = arrayOf(
      "UiStateMenu.ACCEPT_CLICKED",
      "LoadState.SOURCE_IS_UNSUPPORTED",
      "LoadState.SOURCE_IS_BROKEN",
      "UiStateMenu.ENTER_GROUND",
      "EditorSaveState.EXPORT_START_IN_BACKGROUND",
      "UiStateMenu.CLOSE_CLICKED",
      "EditorShowState.IMAGE_RECT",
      "UiStateMenu.CANCEL_CLICKED"
    )
  }
}
