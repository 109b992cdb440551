package com.bridato.syncdrive.android.ui.nab;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;

import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.playback.PlaybackController;
import com.tracfone.simple.cloud.R;

/**
 * Shows the terms of service page named by the configuration (termsOfServiceUrl). The page is
 * loaded once the configuration is up to date. ActivityLauncher opens it plainly, after a change of
 * the terms ("terms_of_service_update", a new task) or passively ("passive_terms_of_service_update").
 */
public class TermsOfService extends AbstractSncConfigActivity {

    static final String LOG_TAG = TermsOfService.class.getSimpleName();

    static final String EXTRA_UPDATE = "terms_of_service_update";

    static final String EXTRA_PASSIVE_UPDATE = "passive_terms_of_service_update";

    DialogFactory dialogFactory;

    PlaybackController playbackController;

    WebView webView;

    ProgressBar progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terms_of_service);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // A changed-terms screen opens in its own task, so there is nothing to go up to.
            ab.setDisplayHomeAsUpEnabled(!isUpdate());
            ab.setTitle(R.string.terms_of_service);
        }
        progress = findViewById(R.id.progress);
        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgress();
            }
        });
    }

    boolean isUpdate() {
        Intent intent = getIntent();
        return intent != null && (intent.getBooleanExtra(EXTRA_UPDATE, false)
                || intent.getBooleanExtra(EXTRA_PASSIVE_UPDATE, false));
    }

    @Override
    public void initView() {
    }

    @Override
    public void hideProgress() {
        runOnUiThread(() -> {
            if (progress != null) {
                progress.setVisibility(View.INVISIBLE);
            }
        });
    }

    /** Loads the terms page; a missing URL in the configuration leaves the page empty. */
    @Override
    public void configurationUpdated() {
        final String url = mApiConfigManager != null ? mApiConfigManager.getTermsOfServiceUrl() : null;
        mLog.d(LOG_TAG, "configurationUpdated(), url: %s", url);
        if (webView != null && url != null && !url.isEmpty()) {
            runOnUiThread(() -> webView.loadUrl(url));
        } else {
            hideProgress();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (android.R.id.home == menuItem.getItemId()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
