/*
 * Routes every navigation in the storage WebView back through the fragment, and turns load errors
 * into the storage meter.
 */
package com.minonia.android.features.storage.view

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.minonia.android.storage.model.StorageManagementModelImpl

class StorageWebViewClient(private val fragment: StorageManagementWebFragment) : WebViewClient() {

    /**
     * Every non-null request returns true, so the WebView never follows a link by itself. A close
     * link under the getTotalStorage prefix opens storage details, and any other URL goes through
     * loadUpgradeUrl, which checks the network and the URL again. A null request returns false and
     * leaves loading to the WebView.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (request != null) {
            val upUrl = request.url.toString()
            val storagedetails =
                fragment.storageManagementPresentable.getTotalStorage()

            // the close action of the storage page goes back to the storage details
            if (storagedetails != null && upUrl.startsWith(storagedetails) &&
                upUrl.contains(StorageManagementModelImpl.CLOSE_VIEW_ACTION)) {
                fragment.storageManagementPresentable.showStorageDetails()
                return true
            }
            fragment.loadUpgradeUrl(upUrl)
            return true
        } else {
            return false
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        fragment.hideProgressBar()
        // The failed page is hidden rather than left half-loaded before the storage meter is
        // shown.
        view?.let { it.visibility = View.GONE }
        fragment.storageManagementPresentable.showStorageMeter()
    }

}
