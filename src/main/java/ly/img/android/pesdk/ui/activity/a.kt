package ly.img.android.pesdk.ui.activity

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
open class a : ly.img.android.pesdk.backend.model.state.manager.a(),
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
   * Main-thread event names come from e; j() returns the synchronous ones from d.
   */
  override fun t(): Array<String> = e

  @Synchronized
  override fun add(obj: Any) {
    // The cast comes before super.add, so anything other than an EditorActivity throws without
    // being registered.
    val activity: EditorActivity = obj as EditorActivity
    super.add(obj)

    // For events already in c when the activity is added, this replays their handling so a
    // late-added activity catches up.
    if (c.contains("LoadState.SOURCE_IS_BROKEN") ||
      c.contains("LoadState.SOURCE_IS_UNSUPPORTED")) {
      // Both source events lead to the same error dialog, and the activity is only touched on the
      // main thread.
      ThreadUtils.runOnMainThread(object : ThreadUtils.a() {
        override fun run() {
          activity.showLoadingErrorDialogIfNecessary()
        }
      })
    }

    if (c.contains("EditorShowState.IMAGE_RECT")) {
      ThreadUtils.runOnMainThread(object : ThreadUtils.a() {
        override fun run() {
          activity.y()
        }
      })
    }
    if (c.contains("UiStateMenu.ENTER_GROUND")) {
      ThreadUtils.runOnMainThread(object : ThreadUtils.a() {
        override fun run() {
          this@a.k1(LayerListSettings::class.java).o0(null)
        }
      })
    }

    if (c.contains("UiStateMenu.ACCEPT_CLICKED")) {
      ThreadUtils.runOnMainThread(object : ThreadUtils.a() {
        override fun run() {
          activity.t()
        }
      })
    }
    if (c.contains("UiStateMenu.CANCEL_CLICKED")) {
      ThreadUtils.runOnMainThread(object : ThreadUtils.a() {
        override fun run() {
          activity.u()
        }
      })
    }
    if (c.contains("UiStateMenu.CLOSE_CLICKED")) {
      ThreadUtils.runOnMainThread(object : ThreadUtils.a() {
        override fun run() {
          activity.onCloseClicked()
        }
      })

    }
    if (c.contains("EditorSaveState.EXPORT_START_IN_BACKGROUND")) {
      ThreadUtils.runOnMainThread(object : ThreadUtils.a() {
        override fun run() {
          activity.finish()
        }
      })
    }

    // SAVE_CLICKED is in the synchronous list, so it runs on the caller's thread; x() only queues
    // the export, so it does not block.
    if (c.contains("UiStateMenu.SAVE_CLICKED")) {
      activity.x()
    }
  }

  /**
   * The handlers below make the same activity calls as the matching replay branches in add.
   */
  override fun X0(obj: Any) {
    val activity: EditorActivity = obj as EditorActivity
    activity.showLoadingErrorDialogIfNecessary()
  }

  override fun V(obj: Any) {
    val activity: EditorActivity = obj as EditorActivity
    activity.showLoadingErrorDialogIfNecessary()
  }

  override fun Z(obj: Any) {
    val activity: EditorActivity = obj as EditorActivity
    activity.x()
  }

  override fun j(): Array<String> = d

  override fun b0(obj: Any) {
    val activity: EditorActivity = obj as EditorActivity
    activity.u()
  }

  override fun g0(obj: Any) {
    val activity: EditorActivity = obj as EditorActivity
    activity.t()
  }

  override fun z(obj: Any) {
    val activity: EditorActivity = obj as EditorActivity
    activity.y()
  }

  override fun E0(obj: Any?) {
    val activity: EditorActivity = obj as EditorActivity
    activity.finish()
  }

  override fun X(obj: Any) {
    val activity: EditorActivity = obj as EditorActivity
    k1(LayerListSettings::class.java).o0(null)
  }

  override fun j0(obj: Any) {
    val activity: EditorActivity = obj as EditorActivity
    activity.onCloseClicked()
  }

  companion object {

    /**
     * Event names handled synchronously.
     */
    private val d = arrayOf(
      "UiStateMenu.SAVE_CLICKED"
    )

    /**
     * Event names handled on the main thread.
     */
    private val e = arrayOf(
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
