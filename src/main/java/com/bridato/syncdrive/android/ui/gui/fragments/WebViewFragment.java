/*
 * Hosts a WebView that loads the URL given in the fragment arguments, with an optional title and
 * dialog-style buttons, and reports load failures either by starting WarningActivity or by showing
 * an error dialog. onCreate reads the arguments and caches the activity, and onCreateView then
 * builds the view, installs a WebViewClient and starts loading, so the URL and flags must be set
 * before the view is created. The appsUsingCloud flag changes behaviour throughout: links open in
 * an external app, the back key does not step through WebView history, the title is hidden, and
 * failures use an in-place dialog. With loadingConnectedApps set, the first finished page the
 * connected-apps checker supports updates the title and asks a Refreshable activity to refresh.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import app.availability.AppAvailability;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.Refreshable;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogDetails;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.bridato.syncdrive.android.ui.gui.widget.DialogButtons;
import com.bridato.syncdrive.android.ui.gui.widget.DialogTitle;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

public class WebViewFragment extends BaseFragment implements View.OnClickListener, View.OnKeyListener {
    protected boolean useDialogTheme;
    protected String webViewTitle;
    protected String webViewUrl;
    boolean appsUsingCloud;
    AppAvailability connectedAppsChecker;
    DialogFactory dialogManager;
    /**
     * Kept so that a second load error does not open another dialog while this one is still
     * showing.
     */
    AlertDialog errorDialog;
    Logger logger;
    protected Activity activity;
    ActivityRuntimeState activityRuntimeState;
    protected RelativeLayout progressBarContainer;
    protected WebView webView;
    boolean loadingConnectedApps;

    /**
     * Only builds the details of an error dialog with an OK button and does not show it. activity
     * must already be set by onCreate, or getString throws NullPointerException.
     */
    DialogDetails createErrorDialog(int titleResId, int messageResId, DialogInterface.OnClickListener listener) {
        return new DialogDetails(this.activity, DialogDetails.MessageType.ERROR,
                this.activity.getString(titleResId),
                this.activity.getString(messageResId),
                getResourceString(R.string.ok), listener);
    }

    String getResourceString(int id) {
        return this.activity.getString(id);
    }

    /**
     * Returns true even when no app can handle the URL, so the shouldOverrideUrlLoading callers
     * always tell the WebView the load was handled. In that case the failure appears as an error
     * dialog.
     */
    public boolean openInBrowser(String url) {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            this.logger.e("WebViewFragment", " no app to handle intent " + e.getMessage());
            DialogDetails details = createErrorDialog(R.string.app_using_cloud_no_browser_title, R.string.app_using_cloud_no_browser_message, new DismissDialogListener(this));
            this.dialogManager.createDialogFromDetails(details);
        }
        return true;
    }

    /**
     * Returns true only for the back key, outside apps mode, when the WebView has history to go
     * back to. For example, back on the first page gives canGoBack false, so false is returned and
     * the default back handling closes the screen.
     */
    public boolean handleBackKey(int keyCode) {
        if (KeyEvent.KEYCODE_BACK != keyCode || this.appsUsingCloud) {
            return false;
        }
        if (this.webView == null || !this.webView.canGoBack()) {
            return false;
        }
        this.webView.goBack();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Shared by the close button and the dialog's positive button; both finish the host
        // activity.
        if (this.activity != null) {
            this.activity.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every flag stays false and the title and URL stay null.
        if (getArguments() != null) {
            this.useDialogTheme = getArguments().getBoolean("use_dialog_theme", false);
            this.webViewTitle = getArguments().getString("web_view_title");
            this.webViewUrl = getArguments().getString("web_view_url");
            this.appsUsingCloud = getArguments().getBoolean("apps_using_cloud_key", false);
            this.loadingConnectedApps = getArguments().getBoolean("loading_connected_apps", false);
        }
        // Cached here because the WebView callbacks and dialogs use it after creation.
        this.activity = getActivity();
        this.mLog.d("WebViewFragment", "onCreate(), title %s, URL: %s", this.webViewTitle, this.webViewUrl);
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No container means no view is built, so no WebView is set up or loaded.
        if (container == null) {
            return null;
        }
        View view = inflater.inflate(R.layout.upgrade, null);
        this.progressBarContainer = (RelativeLayout) view.findViewById(R.id.progressBarContainer);
        ImageButton backButton = (ImageButton) view.findViewById(R.id.close);
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        DialogButtons dialogBtns = (DialogButtons) view.findViewById(R.id.buttons);
        if (dialogBtns != null) {
            dialogBtns.setPositiveListener(this);
            // The buttons are only shown when the dialog theme is used.
            if (!this.useDialogTheme) {
                dialogBtns.setVisibility(View.GONE);
            }
        }
        DialogTitle title = (DialogTitle) view.findViewById(R.id.dialog_title);
        if (title != null) {
            // The title is hidden in apps mode or when no title was given.
            if (this.appsUsingCloud || TextUtils.isEmpty(this.webViewTitle)) {
                title.setVisibility(View.GONE);
            } else {
                title.setTitleText(this.webViewTitle);
            }
        }
        this.webView = (WebView) view.findViewById(R.id.upgrade_webview);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The progress overlay is shown for each page start and hidden again in
                // onPageFinished, so redirects toggle it repeatedly.
                WebViewFragment.this.progressBarContainer.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                WebViewFragment.this.progressBarContainer.setVisibility(View.GONE);
                super.onPageFinished(view, url);
                // Runs at most once, because the flag is cleared after the first supported URL.
                // The title becomes the string whose resource id getVersion returns, and the
                // refresh is left to the activity.
                if (WebViewFragment.this.loadingConnectedApps && WebViewFragment.this.connectedAppsChecker.supports(url) &&
                        (WebViewFragment.this.activity instanceof Refreshable)) {
                    WebViewFragment.this.webViewTitle = WebViewFragment.this.getResourceString(WebViewFragment.this.connectedAppsChecker.getVersion());
                    WebViewFragment.this.loadingConnectedApps = false;
                    ((Refreshable) WebViewFragment.this.activity).refresh();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                WebViewFragment.this.mLog.d("WebViewFragment", "onReceivedError(), errorCode: %d, description: %s, failingUrl: %s", Integer.valueOf(errorCode), description, failingUrl);
                // The WebView is hidden on any error, even when no warning is allowed afterwards.
                WebViewFragment.this.webView.setVisibility(View.GONE);
                if (WebViewFragment.this.activityRuntimeState.isConnectivityWarningAllowed()) {
                    if (!WebViewFragment.this.appsUsingCloud) {
                        // Outside apps mode the warning is a separate activity. CLEAR_TOP with
                        // SINGLE_TOP reuses a WarningActivity already on the back stack instead of
                        // stacking another.
                        Intent intent = new Intent(WebViewFragment.this.activity, WarningActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        Bundle bundle = new Bundle();
                        bundle.putInt("TITLE", R.string.atp_auth_retry_dialog_title);
                        bundle.putBoolean("SEND_TO_LOCALYTICS", true);
                        bundle.putInt("HEAD", R.string.warning_list_fail_head);
                        intent.putExtras(bundle);
                        WebViewFragment.this.activity.startActivity(intent);
                    } else if (((WebViewFragment.this.errorDialog != null && WebViewFragment.this.errorDialog.isShowing()) ? 1 : 0) == 0 && !WebViewFragment.this.activity.isFinishing()) {
                        DialogDetails details = WebViewFragment.this.createErrorDialog(R.string.atp_auth_retry_dialog_title, R.string.app_using_cloud_connection_error_message, new FinishOnClickListener(WebViewFragment.this));
                        WebViewFragment.this.errorDialog = WebViewFragment.this.dialogManager.createDialogFromDetails(details);
                    }
                }
            }

            @Override
            @TargetApi(24)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Request-based overload used on newer platforms; outside apps mode the default
                // implementation decides.
                if (WebViewFragment.this.appsUsingCloud) {
                    return WebViewFragment.this.openInBrowser(request.getUrl().toString());
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (WebViewFragment.this.appsUsingCloud) {
                    return WebViewFragment.this.openInBrowser(url);
                }
                // Web URLs stay in this WebView. Any other scheme, for example mailto: or tel:,
                // goes to an app through ACTION_VIEW. If no app handles it, false lets the WebView
                // try to load it itself.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                } else {
                    try {
                        WebViewFragment.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (ActivityNotFoundException exception) {
                        WebViewFragment.this.mLog.e("WebViewFragment", "Exception in shouldOverrideUrlLoading()", exception, new Object[0]);
                        return false;
                    }
                }
                return true;
            }
        });
        // Lets the back key step back through page history, through onKey and handleBackKey.
        this.webView.setOnKeyListener(this);
        // Loading starts only after the client is installed, so the first page's start, finish and
        // error callbacks reach it.
        this.webView.loadUrl(this.webViewUrl);
        return view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The back key is handled only for ACTION_DOWN, so each press counts once rather than
        // for every event it raises.
        return event.getAction() == KeyEvent.ACTION_DOWN && handleBackKey(keyCode);
    }
}
