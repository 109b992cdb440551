package ly.img.android.pesdk.ui.activity

import android.app.Activity
import ly.img.android.pesdk.backend.model.state.manager.SettingsContainer

/**
 * Builder for a given activity class which can pass a settings list to it.
 */
open class EditorActivityBuilder(activity: Activity, c: Class<out Activity>) : EditorIntent(activity, c) {

  /**
   * Set a settings container to the intent.
   *
   * @param settingsList settings container which contains all settings which should be used in the editor
   * @return this builder object to chain calls.
   */
  open fun withSettingsList(settingsList: SettingsContainer): EditorActivityBuilder {
    super.setSettingsList(settingsList)
    // Returning this as EditorActivityBuilder keeps chained calls on this builder's type.
    return this
  }

  companion object {

    /**
     * The default EditorActivity
     */
    private val defaultActivityClass: Class<out Activity> = EditorActivity::class.java
  }
}
