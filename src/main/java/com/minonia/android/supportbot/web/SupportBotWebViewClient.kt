/*
 * Enforces a minimum display time for the support bot's progress bar. On each page finish it
 * measures the time since construction, hiding the bar at once if that is past the timeout, or
 * scheduling the hide for the remaining time.
 */
package com.minonia.android.supportbot.web

import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.tracfone.simple.cloud.R

/**
 * Hides the loading progress once the page has finished, but not before
 * [timeoutMillis] have passed since this client was created.
 */
class SupportBotWebViewClient internal constructor(
    private val fragment: SupportBotFragment,
    private val timeoutMillis: Long
) : WebViewClient() {

    private var loadStartTime = System.currentTimeMillis()

    override fun onPageFinished(view: WebView, url: String) {
        fragment.log.debug("SupportBotFragment", "onPageFinished(%s)", url)

        val loadDelta = System.currentTimeMillis() - loadStartTime
        fragment.log.debug("SupportBotFragment", "onPageFinished(), delta: %dms", loadDelta)
        // With timeoutMillis 1500, a finish at 2000 ms hides the bar immediately, while a finish
        // at 400 ms posts the hide 1100 ms later. Exactly 1500 ms posts it with a 0 ms delay.
        if (loadDelta > timeoutMillis) {
            fragment.hideLoadingProgress()
        } else {
            // If the fragment's view or progress bar is gone, no hide is scheduled.
            fragment.view?.findViewById<ProgressBar>(R.id.supportBotDexterLoadingProgress)
                ?.postDelayed({ fragment.hideLoadingProgress() }, timeoutMillis - loadDelta)
        }
    }
}
