package ly.img.android.pesdk.ui.activity

import android.app.Activity
import ly.img.android.pesdk.backend.model.state.manager.g_2

/**
 * Builder for a given activity class which can pass a settings list to it.
 */
open class b_2(activity: Activity, c: Class<out Activity>) : e_2(activity, c) {

  /**
   * Set a settings container to the intent.
   *
   * @param settingsList settings container which contains all settings which should be used in the editor
   * @return this builder object to chain calls.
   */
  open fun n(settingsList: g_2): b_2 {
    super.h(settingsList)
    // Returning this as b_2 keeps chained calls on this builder's type.
    return this
  }

  companion object {

    /**
     * The default EditorActivity
     */
    private val s: Class<out Activity> = EditorActivity::class.java
  }
}
