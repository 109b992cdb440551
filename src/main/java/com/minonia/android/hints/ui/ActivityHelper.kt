package com.minonia.android.hints.ui

import android.app.Activity
import android.view.View

/**
 * Abstraction that can launch a certain activity for result.
 */
interface ActivityHelper {
    /** Is this kind of activity available? */
    fun isAvailable(): Boolean

    /** Show the activity for result. */
    fun showForResult(activity: Activity, requestCode: Int)

    /** Attach to the given view. */
    fun attachToView(activity: Activity, view: View)
}
