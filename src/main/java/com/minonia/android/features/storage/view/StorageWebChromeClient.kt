/*
 * Forwards page load progress to the web fragment. Below 100 it shows the fragment's progress bar;
 * at 100 or above it hides it.
 */
package com.minonia.android.features.storage.view

import android.webkit.WebChromeClient
import android.webkit.WebView

class StorageWebChromeClient(private val fragment: StorageManagementWebFragment) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        if (newProgress >= 100) {
            fragment.hideProgressBar()
        } else {
            fragment.showProgressBar()
        }
    }
}
