/*
 * Lets code react to an activity's creation and its result codes.
 */
package app.auth.hook

import android.app.Activity

interface ActivityHook {
    fun onCreate(activity: Activity)
    fun onResult(activity: Activity, resultCode: Int)
}
