/*
 * Drives page loading for SlideShowFragment's WebView: it keeps every navigation inside that
 * WebView, pauses the controller when a page finishes while the fragment is not resumed, and swaps
 * in a short error page when loading fails.
 */
package com.minonia.android.slideshows.ui.slideshow;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evdavio.smartshow.R;

class SlideShowWebViewClient extends WebViewClient {

    final SlideShowFragment owner;

    SlideShowWebViewClient(SlideShowFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Each URL is loaded in this same WebView, and returning true stops the system from
        // handling it elsewhere.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!owner.resumed && owner.controller != null) {
            owner.controller.pause();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        String summary =
                "<body>"
                        + "<div "
                        + " style=\"margin-top: 4em;\">"
                        + "<center>"
                        + owner.getString(R.string.webview_error_message)
                        + "</center>"
                        + "</div>"
                        + "</body>";
        owner.webView.loadData(summary, "text/html", "utf-8");
    }
}
