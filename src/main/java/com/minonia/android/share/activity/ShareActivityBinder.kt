package com.minonia.android.share.activity

import android.app.Activity

/**
 * Implementations bind dependencies into a given Activity.
 */
interface ShareActivityBinder {
    /**
     * Bind dependencies to an Activity
     * @param instance An activity to bind
     */
    fun bindActivity(instance: Activity)
}
