package ly.img.android.pesdk.ui.activity

import android.app.Activity
import ly.img.android.settings.SettingsBase

open class PhotoEditorBuilder(activity: Activity) : EditorActivityBuilder(activity, activityClass) {

    open fun withSettingsList(settingsList: SettingsBase): PhotoEditorBuilder {
        return this.also { super.withSettingsList(settingsList) }
    }

    /**
     * Passes an empty permission list, so the filter in startWithPermissions gets nothing to
     * check. The activity passed here, not the builder's, starts the editor.
     */
    open fun start(context: Activity, requestCode: Int) = startWithPermissions(EditorIntent.ActivityDelegator(context), requestCode, arrayOf())

    companion object {
        @JvmField
        val activityClass: Class<out Activity> = PhotoEditorActivity::class.java
    }
}
