/*
 * Shows a support bot page, loaded from a bundled asset into a WebView with JavaScript on, with a
 * progress bar over it. onAttach injects the logger. onViewCreated attaches a
 * SupportBotWebViewClient with a 1500 ms minimum, which calls back into hideLoadingProgress when
 * the page has finished.
 */
package com.minonia.android.supportbot.web

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar

import androidx.fragment.app.Fragment

import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R

import dagger.android.support.AndroidSupportInjection

class SupportBotFragment : Fragment() {

    /**
     * Read by hideLoadingProgress and by the web client on every page finish. Reading it before
     * it is assigned throws.
     */
    lateinit var log: Logger

    /**
     * Does nothing once the view is gone, because both the view and the progress bar are looked up
     * with null-safe calls.
     */
    fun hideLoadingProgress() {
        log.debug("SupportBotFragment", "hideLoadingProgress()")
        view?.findViewById<ProgressBar>(R.id.supportBotDexterLoadingProgress)?.visibility = View.GONE
    }

    @SuppressLint("MissingSuperCall")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection fills log here, before any view or web client exists that could read it.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.support_bot_dexter_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = view.findViewById<WebView>(R.id.supportBotDexterWebView)

        // The client records its start time when it is constructed, just before loadUrl, so the
        // 1500 ms minimum covers the page load.
        webView.webViewClient = SupportBotWebViewClient(this, 1500L)

        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true

        // The page comes from the app's own assets rather than the network.
        webView.loadUrl("file:///android_asset/support_bot_dexter.html")
    }
}
