/*
 * Routes the WebView's navigation events back to AuthWebUiActivity. Each intercepted navigation
 * shows the progress bar and then goes to the activity's parser and handler. A true result keeps
 * the WebView from loading it. A finished page hides the bar, errors are logged, and favicon
 * requests get an empty response.
 */
package com.minonia.auth.wl.activities;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.util.Pair;

import java.util.List;

class AuthWebViewClient extends WebViewClient {

    final AuthWebUiActivity activity;

    AuthWebViewClient(AuthWebUiActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.runOnUiThread(new ProgressVisibilityRunnable(activity,100));
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.logger.e("AuthWebUiActivity", "onReceivedError(%d, %s, %s)", errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        activity.logger.e("AuthWebUiActivity", "onReceivedSslError(%s, %s, %s)", view, handler, error);
        // Cancelling aborts the load on any certificate error, so no page is shown past an SSL
        // failure.
        handler.cancel();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // The empty response has no mime type, encoding or data stream, so a favicon request never
        // reaches the network.
        return url.endsWith("/favicon.ico") ? new WebResourceResponse("", "", null) : super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.runOnUiThread(new ProgressVisibilityRunnable(activity,0));
        activity.logger.d("AuthWebUiActivity", "shouldOverrideUrlLoading(), url: %s", new Object[]{url});
        return handleUrl(view, url);
    }

    private boolean handleUrl(WebView view, String url) {
        activity.logger.d("AuthWebUiActivity", "handleUrl(), url: %s", new Object[]{url});
        try {
            List<Pair<String, String>> parameters = activity.getQueryParametersFromUrl(url);
            // An empty list means the URL is not the redirect, so false lets the WebView load it
            // normally.
            if (!parameters.isEmpty()) {
                return activity.handleUrlParameters(view, url, parameters);
            }
        } catch (Exception e) {
            activity.logger.e("AuthWebUiActivity", "Problem parsing url", e, new Object[0]);
        }
        return false;
    }
}
