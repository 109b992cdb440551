/*
 * Shows the web page whose URL comes from configuration.getPrivacyPolicyUrl() in a WebView with
 * JavaScript on. A progress bar and the WebView swap visibility as each page starts and finishes
 * loading. Only a failure of the top-level page is passed to the presenter, which decides how to
 * report it. All fields are injected in onCreate, and onCreateView and the client callbacks depend
 * on that having happened first.
 */
package com.minonia.android.tagging.spm.ui.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.minonia.android.logging.Logger
import com.minonia.android.search.glue.SearchTaggingConfig
import com.minonia.android.tagging.spm.presenters.EnableTaggingPresenter
import com.tracfone.simple.cloud.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class TaggingDescriptionFragment : Fragment() {

    @Inject
    lateinit var injector: Logger

    @Inject
    lateinit var configuration: SearchTaggingConfig

    @Inject
    lateinit var presenter: EnableTaggingPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before any lateinit field is read: onCreateView reads configuration,
        // and the client reads presenter, so reading either earlier would throw.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.tagging_spm_tagging_description_fragment, container, false)
        // JavaScript is enabled before loadUrl below, so scripts run on the very first load.
        view.findViewById<WebView>(com.tracfone.simple.cloud.R.id.webView).settings.javaScriptEnabled = true
        // The client is installed before loadUrl, so the first page's start and finish callbacks
        // already drive the progress and WebView swap.
        view.findViewById<WebView>(com.tracfone.simple.cloud.R.id.webView).webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                // Inside the client, getView() is the fragment's root rather than the WebView
                // parameter. It is null after onDestroyView, so a callback that arrives late does
                // nothing instead of failing on a missing view.
                getView()?.let { root ->
                    root.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                    root.findViewById<WebView>(com.tracfone.simple.cloud.R.id.webView).visibility = View.VISIBLE
                }
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // This runs for every page start, including links followed inside the WebView, so
                // the spinner returns and the content hides until the next onPageFinished.
                getView()?.let { root ->
                    root.findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                    root.findViewById<WebView>(com.tracfone.simple.cloud.R.id.webView).visibility = View.GONE
                }
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?,
                                         error: WebResourceError?) {
                // Errors for sub-resources such as images or scripts are ignored and the page
                // stays as loaded; only a main-frame failure reaches the presenter.
                if (request?.isForMainFrame == true) {
                    presenter.showDescriptionError()
                }
            }
        }
        // The load starts on every onCreateView, so a view recreated from the back stack fetches
        // the page again.
        view.findViewById<WebView>(com.tracfone.simple.cloud.R.id.webView).loadUrl(configuration.getPrivacyPolicyUrl())
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
