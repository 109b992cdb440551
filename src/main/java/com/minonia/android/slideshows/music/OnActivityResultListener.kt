package com.minonia.android.slideshows.music

import android.content.Intent

/**
 * Receives activity results; data is nullable, so implementations must cope with a result that
 * carries no intent.
 */
interface OnActivityResultListener {
    /**
     * Called to listen the result for the launched activity.
     *
     * @param requestCode the request code responsible for starting activity
     * @param resultCode the result code obtained from activity
     * @param data the intent that contains various data from the launched activity
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
