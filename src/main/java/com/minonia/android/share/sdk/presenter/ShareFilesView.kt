package com.minonia.android.share.sdk.presenter

import com.minonia.android.cloudshare.exception.CloudShareException

/**
 * Share files view (videos, images)
 */
interface ShareFilesView : ShareItemProvider {
    /**
     * Handle shate url callback
     * @param url the url to be shared
     */
    fun onShareUrlReady(url: String?)

    /**
     * Handle share error callback.
     * @param exception CloudShareException that has been trown when error occures.
     */
    fun onShareError(exception: CloudShareException)

    fun hideProgress()
}
