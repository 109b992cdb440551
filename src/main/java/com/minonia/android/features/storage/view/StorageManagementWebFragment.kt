/*
 * Hosts a JavaScript-enabled WebView that loads the URL passed in the "upgradeUrl" argument, with
 * a progress bar shown while it loads. onCreate replaces the injected contract with the one held
 * by the hosting StorageManagementActivity. onViewCreated then binds the views, configures the
 * WebView, attaches the storage clients and makes the first load. After that, StorageWebViewClient
 * drives the fragment through loadUpgradeUrl and the progress-bar methods, and the shared contract
 * decides what replaces the page when nothing is loaded.
 */
package com.minonia.android.features.storage.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import com.bridato.syncdrive.android.model.util.WifiStatusProvider
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment
import com.minonia.android.storage.management.StorageManagementContract
import com.tracfone.simple.cloud.R
import app.text.TextComparer
import javax.inject.Inject

class StorageManagementWebFragment : BaseFragment() {
    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar
    private var upgradeUrl: String?= null

    @Inject
    lateinit var wifiStatusProvider: WifiStatusProvider

    @Inject
    lateinit var textUtils: TextComparer

    @Inject
    lateinit var storageManagementPresentable: StorageManagementContract

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the host is any other activity, so this fragment
        // only works inside StorageManagementActivity.
        val activity = activity as StorageManagementActivity
        storageManagementPresentable = activity.storageManagementPresentable
        arguments?.run {
            upgradeUrl = getString("upgradeUrl")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.storage_update_web_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = view.findViewById<View>(R.id.updateStorageWebView) as WebView
        progressBar = view.findViewById<View>(R.id.updateProgressBar) as ProgressBar
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.userAgentString = storageManagementPresentable.getUsedStorage()
        // Wide viewport and DOM storage are switched on only when the API config allows it;
        // otherwise the WebView keeps its defaults for both.
        if (mApiConfigManager.isStorageWebViewSettingsEnabled) {
            settings.useWideViewPort = true
            settings.domStorageEnabled = true
        }
        webView.webChromeClient = StorageWebChromeClient(this)
        webView.webViewClient = StorageWebViewClient(this)
        loadUpgradeUrl(upgradeUrl)
    }

    fun hideProgressBar() {
        progressBar.visibility = View.GONE
    }

    fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
    }

    /**
     * Relies on webView and progressBar, which onViewCreated sets, so it must not run before then.
     * A null or empty URL, or no connected network, hands control to showStorageMeter instead of
     * loading anything.
     */
    fun loadUpgradeUrl(url: String?) {
        progressBar.visibility = View.VISIBLE
        if (wifiStatusProvider.hasConnectedNetwork() && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url)
        } else {
            storageManagementPresentable.showStorageMeter()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private val TAG = StorageManagementWebFragment::class.java.simpleName
    }
}
