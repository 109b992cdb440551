package app.playservices.host

import android.app.Activity
import android.content.Intent

/**
 * The screen a permission request is shown on, as PrinoVo drives it.
 */
interface ActivityHost {
    val activity: Activity
    val activityIntent: Intent
    fun setSettingsTextVisible(visible: Boolean)
    fun setGoToSettingsVisible(visible: Boolean)
    fun closeScreen()
    fun setCancelable(value: Boolean)
    /**
     * String and drawable resource ids: screen title, request text, settings text and icon.
     */
    fun setPadding(screenTitleRes: Int, requestTextRes: Int, settingsTextRes: Int, iconRes: Int)
}
