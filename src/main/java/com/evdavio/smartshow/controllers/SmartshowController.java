/*
 * Binds the base controller to an Android WebView. Page loads and javascript: commands go to
 * loadUrl, and reads of output, themes and playing state are delegated to a SmartshowBridge that
 * is exposed to the page as "bridge". Readiness is signalled from the WebViewClient's
 * page-finished callback.
 */
package com.evdavio.smartshow.controllers;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evdavio.smartshow.data.Theme;

public class SmartshowController extends BaseSmartshowController {

    private SmartshowBridge smartshowBridge;
    private WebView webView;
    private static final String WEBVIEW_BRIDGE = "bridge";

    public SmartshowController(WebView webView) {
        super();
        this.webView = webView;
        smartshowBridge = new SmartshowBridge();
        setupWebview();
        this.webView.addJavascriptInterface(smartshowBridge, WEBVIEW_BRIDGE);
    }


    private void setupWebview() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Only .html pages count, so about:blank and javascript: loads never mark the
                // template ready or fire the listener.
                if (url.endsWith(".html")) {
                    templateReady = true;
                    // Reapplies the stored loader settings to each newly loaded template.
                    setLoader(loaderColor, loaderVisible);
                    if (currentListener != null) {
                        currentListener.onReady();
                        // Cleared so the listener runs only once per loadSmartshow call.
                        currentListener = null;
                    }
                }
            }
        });
    }

    @Override
    protected String getSmartshowJsonOutputRaw() {
        return smartshowBridge.getSmartshowJsonOutputRaw();
    }

    @Override
    public Theme[] getThemes() {
        return smartshowBridge.getSmartshowThemes();
    }

    @Override
    public boolean isPlaying() {
        return smartshowBridge.isPlaying();
    }

    @Override
    public BaseSmartshowController loadHTML() {
        loadPage("file:///android_asset/smartshow_template.html");
        return this;
    }

    @Override
    protected void loadPage(String url) {
        webView.loadUrl(url);
    }
}
