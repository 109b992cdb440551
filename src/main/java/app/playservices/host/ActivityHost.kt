package app.playservices.host

import android.app.Activity
import android.content.Intent

interface ActivityHost {
    val activity: Activity
    val intent2: Intent
    fun setEnabled(enabled: Boolean)
    fun setVisible(visible: Boolean)
    fun finish2()
    fun setCancelable(cancelable: Boolean)
    /**
     * Arguments follow Android's left, top, right, bottom order.
     */
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int)
}
