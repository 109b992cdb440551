/*
 * Shows a web authentication page in a WebView and turns the page's redirect back into an
 * authentication result. onCreate builds the page URL from the token provider's values, the locale
 * and the intent's query map, then loads it. AuthWebViewClient intercepts each navigation.
 * getQueryParametersFromUrl keeps only the navigations aimed at AUTH_REDIRECT, and
 * handleUrlParameters acts on their status or lcid parameters. The progress bar, progress dialog
 * and logger are shared with runnables that this activity and its WebView client post to the UI
 * thread.
 */
package com.minonia.auth.wl.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;

import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import dagger.android.AndroidInjection;
import shared.android.auth.api.AuthData;
import app.auth.AuthFlow;
import app.auth.TokenProvider;
import app.auth.hook.ActivityHook;
import app.querymap.QueryMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class AuthWebUiActivity extends AppCompatActivity implements DialogInterface.OnCancelListener {
    /**
     * onCreate sends the same literal text as redirect_url instead of this constant, so both must
     * change together, or no navigation will be recognised as the redirect.
     */
    static final String AUTH_REDIRECT = "http://localhost/authentication/token-exchange";

    protected Logger logger;
    protected AuthFlow authHandler;
    protected TokenProvider tokenProvider;
    protected ActivityHook activityHook;
    /**
     * Package-private so ProgressVisibilityRunnable can toggle it; it is assigned only after the
     * layout inflates.
     */
    ProgressBar progressBar;
    /**
     * Stays null until an lcid redirect succeeds; each such redirect dismisses it and replaces it.
     */
    protected ProgressDialog progressDialog = null;
    private boolean goBackEnabled = false;
    private WebView webView;

    /**
     * Appends name=value only when both are non-empty and the value is not the literal "default".
     * It adds '&' first unless the builder ends in '?', so the builder must be non-empty. Example:
     * on "U?", adding response_type=code gives "U?response_type=code", and then language=en gives
     * "U?response_type=code&language=en".
     */
    private void appendQueryParam(StringBuilder url,String name, String value) {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
            if (!"default".equals(value)) {
                if (url.charAt(url.length() - 1) != '?') {
                    url.append('&');
                }
                url.append(name).append("=").append(value);
            }
        }
    }

    /**
     * Attaches AuthWebViewClient and resets cookies before any page loads. If the layout has no
     * view with this id, all of it is skipped and webView stays null.
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    private void initWebView() {
        webView = findViewById(R.id.auth_wl_webview);
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new AuthWebViewClient(this));
            goBackEnabled = getResources().getBoolean(R.bool.auth_wl_is_go_back_enabled);
            // With the auto-username flag set, only session cookies are cleared, so persistent
            // cookies survive; otherwise every cookie is removed. flush then writes the change to
            // storage.
            if (getResources().getBoolean(R.bool.auth_wl_populate_auto_username_in_login_page)) {
                CookieManager.getInstance().removeSessionCookies(null);
            } else {
                CookieManager.getInstance().removeAllCookies(null);
            }
            CookieManager.getInstance().flush();
            WebView localWebView = webView;
            if (getResources().getBoolean(R.bool.auth_wl_accept_third_party_cookies)) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(localWebView, true);
            }
        }
    }

    /**
     * Does nothing while no dialog exists. Any exception from dismiss is caught and dropped, so it
     * can be called repeatedly, as handleUrlParameters does.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception exc) {
            }
        }
    }

    /**
     * Returns the query pairs of a redirect URL, or an empty immutable list, which
     * AuthWebViewClient reads as "not handled". Names come from a set and getQueryParameter
     * returns the first value, so ?a=1&a=2 yields only (a, 1).
     */
    protected List<Pair<String, String>> getQueryParametersFromUrl(String url) {
        logger.d("AuthWebUiActivity", "getQueryParametersFromUrl(), url: %s", new Object[]{url});
        List<Pair<String, String>> queryParams;
        Uri uri = Uri.parse(url);
        if (isAuthRedirect(uri)) {
            Set<String> queryParameterNames = uri.getQueryParameterNames();
            queryParams = new ArrayList<>();
            if (queryParameterNames != null) {
                for (String name : queryParameterNames) {
                    queryParams.add(new Pair<>(name, uri.getQueryParameter(name)));
                }
            }
            logger.d("AuthWebUiActivity", "getQueryParametersFromUrl(), success");
        }else {
            queryParams = Collections.emptyList();
            logger.d("AuthWebUiActivity", "getQueryParametersFromUrl(), fail");
        }
        return queryParams;
    }

    /**
     * Compares scheme and authority ignoring case, and the path exactly; the query is ignored. An
     * uppercase host still matches, but a path that differs only in case, or an added port, does
     * not. A URL with no scheme gives null, which compares as unequal instead of throwing.
     */
    private static boolean isAuthRedirect(Uri uri) {
        Uri redirect = Uri.parse(AUTH_REDIRECT);
        return redirect.getScheme().equalsIgnoreCase(uri.getScheme())
                && redirect.getEncodedAuthority().equalsIgnoreCase(uri.getEncodedAuthority())
                && redirect.getEncodedPath().equals(uri.getEncodedPath());
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must precede everything below, because both the error path and the URL
        // building use logger and tokenProvider.
        AndroidInjection.inject(this);
        // Any InflateException ends the activity. When its message reports that no WebView is
        // installed, the store link from resources is opened before finishing.
        try {
            setContentView(R.layout.auth_wl_web_ui_activity);
            initWebView();
        } catch (InflateException inflate) {
            if (inflate.getMessage() != null && inflate.getMessage().contains("No WebView installed")) {
                try {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW);
                    if (myIntent != null) {
                        myIntent.setData(Uri.parse(getString(R.string.link_to_playstore_for_webview_app)));
                        startActivity(myIntent);
                    }
                } catch (ActivityNotFoundException activityNotFound) {
                    logger.e("AuthWebUiActivity", "ActivityNotFoundException  play store link launch app not found: %s", activityNotFound, new Object[]{activityNotFound});
                }
            }
            finish();
            return;
        }
        progressBar = findViewById(R.id.auth_wl_progress);
        Intent intent = getIntent();
        // The page URL's base is whatever getRefreshToken() returns; it is logged before the null
        // check below.
        String refreshToken = tokenProvider.getRefreshToken();
        logger.d("AuthWebUiActivity", "showLoginScreen(), url: %s", new Object[]{refreshToken});
        // Keeps only the language part of the default locale: en_US becomes en, while a value with
        // no underscore, such as fr, is used whole.
        String language = Locale.getDefault().toString();
        if (language.indexOf('_') != -1) {
            language = language.substring(0, language.indexOf('_'));
        }
        String accessToken = tokenProvider.getAccessToken();
        QueryMap queryMap = intent.getParcelableExtra("query_map");
        // With no base URL nothing is loaded: activityHook.onCreate receives the activity and
        // onCreate returns.
        if (refreshToken == null) {
            activityHook.onCreate(this);
            return;
        }
        // The '?' added here means appendQueryParam never puts '&' before the first pair. With
        // base B, language en, access token A and carrier C, the URL starts
        // B?response_type=code&language=en&redirect_url=, and later pairs add
        // application_id=A&carrier=C. An empty or "default" value drops its pair.
        StringBuilder sb = new StringBuilder(refreshToken);
        sb.append('?');
        appendQueryParam(sb,"response_type", "code");
        appendQueryParam(sb,"language", language);
        appendQueryParam(sb,"redirect_url", "http://localhost/authentication/token-exchange");
        appendQueryParam(sb,"application_id", accessToken);
        appendQueryParam(sb,"carrier", getString(R.string.carrier_name));
        // Pairs from the query_map extra come last; a name already present is appended again
        // rather than replaced.
        if (queryMap != null) {
            for (Map.Entry<String,String> entry : queryMap.getMap().entrySet()) {
                appendQueryParam(sb, entry.getKey(), entry.getValue());
            }
        }
        String finalUrl = sb.toString();
        logger.d("AuthWebUiActivity", "loadUrl(), finalUrl: %s", new Object[]{finalUrl});
        webView.clearCache(true);
        // Unless the carrier string is "default", the user agent becomes the http.agent system
        // property; the cache is cleared before this in either case.
        if (!"default".equals(getString(R.string.carrier_name))) {
            webView.getSettings().setUserAgentString(System.getProperty("http.agent"));
        }
        webView.loadUrl(finalUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        logger.d("AuthWebUiActivity", "onKeyDown(), keyCode: %d, event: %s", new Object[]{Integer.valueOf(keyCode), event});
        // Back first steps through WebView history when goBackEnabled allows it, then lets the
        // WebView consume the key. The activity's own back handling runs only when neither does.
        if(keyCode == KeyEvent.KEYCODE_BACK && webView != null) {
            logger.d("AuthWebUiActivity", "onKeyDown(), webView.canGoBack(): %b", new Object[]{webView.canGoBack()});
            if(goBackEnabled && webView.canGoBack()) {
                webView.goBack();
                return true;
            }

            if(webView.onKeyDown(keyCode, event)) {
                logger.d("AuthWebUiActivity", "onKeyDown(), " + true);
                return true;
            }
        }
        logger.d("AuthWebUiActivity", "onKeyDown(), " + false);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Walks the pairs in order and returns the flag left by the last submit, status or lcid pair,
     * so a later match overrides an earlier one. Example: [status=3, submit=ok] returns false even
     * though startAuth already ran. With none of these keys the result is false, and the WebView
     * loads the URL.
     */
    protected boolean handleUrlParameters(WebView view, String url, List<Pair<String, String>> parameters) {
        boolean url_parse = false;
        logger.d("AuthWebUiActivity", "handleUrlParameters(), url: %s, parameters: %s", new Object[]{url, parameters});
        for (Pair<String, String> pair : parameters) {
            if ("submit".compareToIgnoreCase(pair.first) == 0) {
                url_parse = false;
                String value = pair.second;
                logger.d("AuthWebUiActivity", "handleSubmit(), url: %s, value: %s", new Object[]{url, value});
                if ("cancel".compareToIgnoreCase(value) != 0) {
                }
            } else if ("status".compareToIgnoreCase(pair.first) == 0) {
                // A non-empty status is parsed and passed to authHandler.startAuth; an unparsable
                // value is logged and 0 is passed, so status=abc calls startAuth(this, 0). An
                // empty status does nothing and leaves the flag false.
                int status = 0;
                url_parse = false;
                String statusValue = pair.second;
                logger.d("AuthWebUiActivity", "handleStatus(%s)", new Object[]{statusValue});
                if (!TextUtils.isEmpty(statusValue)) {
                    try {
                        status = Integer.parseInt(statusValue);
                    } catch (Exception e) {
                        logger.e("AuthWebUiActivity", "getIntValue(%s)", e, new Object[]{statusValue});
                    }
                    authHandler.startAuth(this, status);
                    dismissProgressDialog();
                    url_parse = true;
                }
            } else if ("lcid".compareToIgnoreCase(pair.first) == 0) {
                // An lcid pair starts a second scan of all pairs that collects lcid, refresh_token
                // and snc_overlay by lowercased name. A later duplicate overwrites an earlier one,
                // and pairs with a null name are skipped.
                String lcid = null;
                String refreshToken = null;
                String sncOverlay = null;
                for (Pair<String, String> param : parameters) {
                    int i = -1;
                    String pairFirst = param.first;
                    if(pairFirst == null){
                        continue;
                    }
                    pairFirst = pairFirst.toLowerCase(Locale.US);
                    // The hashCode switch narrows the candidate and equals confirms it, so any
                    // other name leaves i at -1, which the second switch ignores.
                    switch (pairFirst.hashCode()) {
                        case -1432035435:
                            if (pairFirst.equals("refresh_token")) {
                                i = 1;
                                break;
                            }
                            break;
                        case 3315922:
                            if (pairFirst.equals("lcid")) {
                                i = 0;
                                break;
                            }
                            break;
                        case 2084946041:
                            if (pairFirst.equals("snc_overlay")) {
                                i = 2;
                                break;
                            }
                            break;
                    }
                    switch (i) {
                        case 0:
                            lcid = param.second;
                            break;
                        case 1:
                            refreshToken = param.second;
                            break;
                        case 2:
                            sncOverlay = param.second;
                            break;
                    }
                }
                // Success needs non-empty lcid and refresh_token; snc_overlay may be absent and is
                // then passed on as null.
                url_parse = !TextUtils.isEmpty(lcid) && !TextUtils.isEmpty(refreshToken);
                if (url_parse) {
                    logger.d("AuthWebUiActivity", "webAuthSuccess(), lcid: %s, sncOverlay: %s", new Object[]{lcid, sncOverlay});
                    if (getCurrentFocus() != null) {
                        View focusedView = getCurrentFocus();
                        if (focusedView != null) {
                            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                        }
                    }

                    String toastMsg = getString(R.string.auth_wl_web_ui_dialog_progress);
                    dismissProgressDialog();
                    // The old dialog is dismissed before it is replaced. The new dialog ignores
                    // touches outside it, and a cancel reaches onCancel, which finishes the
                    // activity.
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setMessage(toastMsg);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setCancelable(true);
                    progressDialog.setOnCancelListener(this);
                    progressDialog.setOwnerActivity(this);
                    ProgressDialog dialog = progressDialog;
                    if (dialog != null) {
                        runOnUiThread(new ShowDialogRunnable(this,dialog));
                    }

                    AuthData authData = new AuthData();
                    if (!TextUtils.isEmpty(lcid) && !TextUtils.isEmpty(refreshToken)) {
                        logger.d("AuthWebUiActivity", "logging in after web auth callback");
                        authData.setLcid(lcid);
                        authData.setRefreshToken(refreshToken);
                        authData.setSncOverlay(sncOverlay);

                        boolean success;
                        Intent intent = getIntent();
                        if(intent != null){
                            // The use_def_res_handler extra picks the callback: if it is absent or
                            // false, or there is no intent, authData goes to
                            // authHandler.onFailure; only true sends it to onSuccess.
                            boolean defined = !intent.getBooleanExtra("use_def_res_handler", false);
                            success = defined;
                        }else{
                            success = true;
                        }

                        if (success) {
                            authHandler.onFailure(authData);
                        }else{
                            authHandler.onSuccess(authData);
                        }

                        // Either callback is followed by closing the dialog and finishing, so the
                        // activity ends once the result is handed over.
                        dismissProgressDialog();
                        finish();
                    } else {
                        logger.e("AuthWebUiActivity", "ERROR, unable to process as webAuthLcid or webAuthRefreshToken is empty");
                        dismissProgressDialog();
                    }
                }
            }
        }
        return url_parse;
    }
}
