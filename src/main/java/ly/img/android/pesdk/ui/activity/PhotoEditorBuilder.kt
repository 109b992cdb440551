/*
 * Builder that launches PhotoEditorActivity; it narrows the return type of withSettingsList so
 * that chained calls keep the builder type.
 */
package ly.img.android.pesdk.ui.activity

import android.app.Activity
import ly.img.android.pesdk.backend.model.state.manager.SettingsContainer

open class PhotoEditorBuilder(activity: Activity) : EditorActivityBuilder(activity, activityClass) {

    override fun withSettingsList(settingsList: SettingsContainer): PhotoEditorBuilder {
        return this.also { super.withSettingsList(settingsList) }
    }

    /**
     * Starts through startWithPermissions with an empty permission array.
     */
    open fun start(context: Activity, requestCode: Int) = startWithPermissions(EditorIntent.ActivityDelegator(context), requestCode, arrayOf())

    companion object {
        @JvmField
        val activityClass: Class<out Activity> = PhotoEditorActivity::class.java
    }
}
