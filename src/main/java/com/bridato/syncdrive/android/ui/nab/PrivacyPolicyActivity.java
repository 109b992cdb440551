/*
 * Shows a web page in a WebView, picked by intent extras: either a direct link, or one of the
 * policy links held by the API configuration. onCreate reads the link and its type, builds the
 * action bar title from an extra or a default string, and installs a client that toggles the
 * progress bar and hands links that are not http or https to other apps. The page is loaded in
 * configurationUpdated, which resolves the URL through getUrlFromType and drops any result that is
 * not http or https. Back and Up step back through the WebView history before closing the screen.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;

import com.bridato.syncdrive.android.model.intent.IntentFactory;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.ui.util.TypefaceSpan;
import com.bridato.syncdrive.android.ui.util.FontNames;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

/**
 * Displays the privacy policy and other web links in a WebView.
 */
public class PrivacyPolicyActivity extends AbstractSncConfigActivity {

	static final String LOG_TAG = PrivacyPolicyActivity.class.getSimpleName();

	/**
	 * Values of the web_link_url_type extra; URL_WEB loads the web_link_url_extra link as given,
	 * and the others pick a link from the API configuration in getUrlFromType.
	 */
	public static final int URL_WEB = 0;

	public static final int URL_PRIVACY_POLICY = 1;

	public static final int URL_PRIVACY_POLICY_FULL = 2;

	public static final int URL_CCPA = 3;

	WebView mWebView;

	FontNames fontNames;

	IntentFactory mIntentFactory;

	TypefaceSpan mCustomTypefaceSpan;

	ProgressBar progress;

	/**
	 * Replaced in onCreate by the intent extra, so it becomes null when the extra is absent.
	 */
	String webLink = "";

	int urlType = URL_WEB;

	/**
	 * Shows the progress bar while a page loads and decides where clicked links open.
	 */
	class PrivacyPolicyWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (getProgressBar() != null) {
				getProgressBar().setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (getProgressBar() != null) {
				getProgressBar().setVisibility(View.INVISIBLE);
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// http and https links stay in this WebView; returning true tells the WebView the load
			// was handled here.
			if (isWebUrl(url)) {
				view.loadUrl(url);
				return true;
			}

			// Non-web links are handed to another app
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, parseUrlToUri(url));
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				// With component and selector cleared, the intent resolves only by action,
				// category and data.
				intent.setComponent(null);
				intent.setSelector(null);
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				mLog.e(LOG_TAG, "Exception in shouldOverrideUrlLoading()", e);
				// Returning false lets the WebView try the link itself when no app can open it.
				return false;
			}
			return true;
		}
	}

	@Override
	protected void onResume() {
		superPrivacyPolicyOnResume();
		analyticsSessionStart();
	}

	@Override
	protected void onPause() {
		superPrivacyPolicyOnPause();
		analyticsSessionStop();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem menuItem) {
		// Up walks back through page history and closes the screen only when none is left; the
		// event is consumed either way.
		if (android.R.id.home == menuItem.getItemId()) {
			if (mWebView != null && mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				finish();
			}
			return true;
		} else {
			return superOnOptionsItemSelected(menuItem);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only when the WebView has history; otherwise default handling runs.
		if (KeyEvent.KEYCODE_BACK == keyCode && mWebView != null) {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void initView() {
	}

	@Override
	public void hideProgress() {
	}

	@Override
	@SuppressLint({ "SetJavaScriptEnabled", "MissingSuperCall" })
	public void onCreate(final Bundle savedInstanceState) {
		// super.onCreate runs inside this helper, which is why MissingSuperCall is suppressed.
		nabBaseActivityOnCreate(savedInstanceState);

		mLog.d(LOG_TAG, "onCreate()");
		
		setContentView(R.layout.terms_of_service);

		final ActionBar ab = getSupportActionBar();
		if (ab != null) {
			ab.setDisplayHomeAsUpEnabled(true);
			ab.setHomeActionContentDescription(R.string.back);
			ab.setIcon(R.drawable.asset_empty);
			// getStringTitle reads the intent itself, so the title does not depend on the extras
			// read below.
			ab.setTitle(getSpannableStringForActionBar(getStringTitle()));
		}

		final Intent intent = getIntent();
		if (intent != null) {
			webLink = intent.getStringExtra("web_link_url_extra");
			// An absent type extra falls back to URL_WEB.
			urlType = intent.getIntExtra("web_link_url_type", URL_WEB);
			mLog.d(LOG_TAG, "onCreate(), webLink: %s, urlType: %d", webLink, urlType);
		}
		progress = findViewById(R.id.progress);
		mWebView = findViewById(com.tracfone.simple.cloud.R.id.webView);
		// mWebView is used without a null check, so the layout must contain the webView view; no
		// page is loaded here.
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new PrivacyPolicyWebViewClient());
	}

	void nabBaseActivityOnCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	void superPrivacyPolicyOnResume() {
		super.onResume();
	}

	void superPrivacyPolicyOnPause() {
		super.onPause();
	}

	boolean superOnOptionsItemSelected(final MenuItem menuItem) {
		return super.onOptionsItemSelected(menuItem);
	}

	/**
	 * Reloads the page for the current url type when the configuration is updated.
	 */
	@Override
	public void configurationUpdated() {
		mLog.d(LOG_TAG, "loadUrlOnConfigurationUpdated(), webLink: %s, urlType: %d", webLink, urlType);
		// mApiConfigManager and mLog are inherited; a call before the WebView exists is ignored.
		if (mWebView != null && mApiConfigManager != null) {
			// Example: with urlType URL_CCPA the link comes from getCcpaUrl and webLink is
			// ignored.
			final String webLinkToLoad = getUrlFromType(mLog, webLink, urlType, mApiConfigManager);
			mLog.d(LOG_TAG, "loadUrlOnConfigurationUpdated(), webLinkToLoad: %s", webLinkToLoad);
			// A null result, or a scheme such as mailto, stops here and nothing loads.
			if (!isWebUrl(webLinkToLoad)) {
				mLog.d(LOG_TAG, "loadUrlOnConfigurationUpdated(), not a web url, not loading");
				return;
			}
			// WebView must be driven from the UI thread; runOnUiThread runs the load at once when
			// already there and posts it otherwise.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					mWebView.loadUrl(webLinkToLoad);
				}
			});
		}
	}

	ProgressBar getProgressBar() {
		return progress;
	}

	SpannableString getSpannableStringForActionBar(final CharSequence originalTitle) {
		final SpannableString title = new SpannableString(originalTitle);
		// Loads the title font into the span, then covers the whole title, from 0 to its length.
		mCustomTypefaceSpan.loadTypeface(fontNames.getTitleFont());
		title.setSpan(mCustomTypefaceSpan, 0, title.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		return title;
	}

	protected String getStringTitle() {
		final Intent activityIntent = getIntent();
		String activityTitle = null;
		if (activityIntent != null) {
			activityTitle = activityIntent.getStringExtra("screen_title_extra");
			// An empty or absent screen_title_extra falls back to the privacy policy string.
			if (!TextUtils.isEmpty(activityTitle)) {
				return activityTitle;
			}
		}

		return getResources().getString(R.string.privacy_policy);
	}

	Uri parseUrlToUri(final String url) {
		return Uri.parse(url);
	}

	private static boolean isWebUrl(final String url) {
		return url != null && (url.regionMatches(true, 0, "http:", 0, 5) || url.regionMatches(true, 0, "https:", 0, 6));
	}

	/**
	 * This method is used to parse the urlType to url e.g: urlType is set with URL_WEB then return webLink unchanged.
	 *
	 * @param log
	 *            logger
	 * @param webLink
	 *            webLink
	 * @param urlType
	 *            urlType
	 * @param apiConfigManager
	 *            apiConfigManager
	 * @return webLink
	 */
	public String getUrlFromType(Logger log, String webLink, int urlType, ApiConfigManager apiConfigManager) {
		log.d(LOG_TAG, "getUrlFromType(%s, %d)", webLink, urlType);
		// Starting from webLink means URL_WEB, which falls through to default, and any unknown
		// type return it unchanged.
		String webLinkToLoad = webLink;
		switch (urlType) {
		case URL_PRIVACY_POLICY:
			log.d(LOG_TAG, "getUrlFromType(), getPrivacyPolicyURL");
			webLinkToLoad = apiConfigManager.getPrivacyPolicyURL();
			break;
		case URL_PRIVACY_POLICY_FULL:
			log.d(LOG_TAG, "getUrlFromType(), getPrivacyPolicyFullUrl");
			webLinkToLoad = apiConfigManager.getPrivacyPolicyFullUrl();
			break;
		case URL_CCPA:
			log.d(LOG_TAG, "getUrlFromType(), getCcpaUrl");
			webLinkToLoad = apiConfigManager.getCcpaUrl();
			break;
		case URL_WEB:
			log.d(LOG_TAG, "getUrlFromType(), webLink");
		default:
			break;
		}
		return webLinkToLoad;
	}
}
