package com.minonia.android.slideshows.music.lifecycle

import android.app.Activity

/**
 * Callbacks for the lifecycle of an {@link Activity}.
 * */
interface ActivityLifecycleListener {

    /**
     * Invoked when the Activity has been paused.
     *
     * @param activity - the Activity that is being paused.
     * */
    fun onActivityPaused(activity: Activity)

    /**
     * Invoked when the Activity has been resumed.
     *
     * @param activity - the Activity that is being resumed.
     * */
    fun onActivityResumed(activity: Activity)
}
