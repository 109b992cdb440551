/*
 * Drives the sign-in screen end to end against a local SignInServer. The server is bound to the
 * host and port of the configured loginUrl and serves files from stubs/snc-config. The test
 * resolves the package's ".wifilogin" action to AuthWebUiActivity and checks the URL its WebView
 * loaded. It then posts the login form itself over HTTP and hands each returned Location to the
 * screen's WebViewClient. The application's token store and the next started activity show the
 * outcome, and the server is stopped in the finally block even when an assertion fails.
 */
package com.minonia.auth.wl.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.ui.application.SyncDriveApplication;
import com.bridato.syncdrive.android.ui.gui.activities.ConsentConnectingActivity;
import com.tracfone.simple.cloud.R;

import localserver.SignInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The Wi-Fi login screen as the app opens it after the configuration download: it loads the login
 * page the settings name (loginUrl, here a local SignInServer), and the page's redirect to the
 * token-exchange address signs the user in and opens the next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthWebUiActivityTest {

    @Test
    public void loginPageRedirectSignsTheUserIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Uri loginUrl = Uri.parse(app.getString(R.string.loginUrl));
        // Host and port come from loginUrl, so the URL the activity builds from the same string
        // reaches this server without rewriting.
        SignInServer server = new SignInServer(loginUrl.getHost(), loginUrl.getPort(), new File("stubs/snc-config"));
        server.start();
        try {
            Intent intent = new Intent(app.getPackageName() + ".wifilogin");
            // Resolving the implicit intent checks the manifest's intent filter, not only the
            // class; a null resolve result would fail here with a NullPointerException.
            assertEquals(AuthWebUiActivity.class.getName(),
                    app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
            AuthWebUiActivity activity = Robolectric.buildActivity(AuthWebUiActivity.class, intent).setup().get();
            WebView webView = activity.findViewById(R.id.auth_wl_webview);
            // Only authority and path are compared with loginUrl, because the activity adds query
            // parameters to the loaded URL.
            Uri loaded = Uri.parse(Shadows.shadowOf(webView).getLastLoadedUrl());
            assertEquals(loginUrl.getAuthority(), loaded.getAuthority());
            assertEquals(loginUrl.getPath(), loaded.getPath());
            assertEquals("code", loaded.getQueryParameter("response_type"));
            String redirectUrl = loaded.getQueryParameter("redirect_url");
            // The redirect_url sent to the page must equal AUTH_REDIRECT, so the server's 302
            // points at the address the WebViewClient intercepts.
            assertEquals(AuthWebUiActivity.AUTH_REDIRECT, redirectUrl);
            // Fetching the page first confirms the server answers with a form holding a password
            // field.
            assertTrue(read(loaded.toString()).contains("name=\"password\""));
            WebViewClient client = Shadows.shadowOf(webView).getWebViewClient();

            // appTokenStore is a private field, so it is read by reflection to see what the
            // sign-in stored.
            Field field = SyncDriveApplication.class.getDeclaredField("appTokenStore");
            field.setAccessible(true);
            AuthTokenStorage tokens = (AuthTokenStorage) field.get(app);

            // Ann has an account; a login with a wrong password is refused: the redirect carries
            // status=401, which the screen consumes and stays, with no one signed in.
            submit(loaded, redirectUrl, "ann", "secret");
            // A true return means the client consumed the redirect instead of letting the WebView
            // load it.
            assertTrue(client.shouldOverrideUrlLoading(webView, submit(loaded, redirectUrl, "ann", "wrong")));
            // Idling the main looper runs work the client posted, so isFinishing and the token
            // store reflect it before they are checked.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertFalse(activity.isFinishing());
            assertTrue(TextUtils.isEmpty(tokens.getDvUserUid()));

            // A correct password yields a redirect whose query carries lcid and refresh_token, the
            // values the screen must store as user id and context token.
            Uri redirect = Uri.parse(submit(loaded, redirectUrl, "ann", "secret"));
            assertTrue(client.shouldOverrideUrlLoading(webView, redirect.toString()));
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
            assertEquals(redirect.getQueryParameter("lcid"), tokens.getDvUserUid());
            assertEquals(redirect.getQueryParameter("refresh_token"), tokens.getContextToken());
            // A new user goes on to the backup choice (data classes), through the consent screen.
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            assertEquals(ConsentConnectingActivity.class.getName(), next.getComponent().getClassName());
            // The consent screen receives the follow-up intent as a parcelable extra, and its
            // action names the data classes step.
            Intent continued = next.getParcelableExtra("continue_auth_flow_intent");
            assertEquals(app.getPackageName() + ".DATA_CLASSES_ACTION", continued.getAction());
        } finally {
            // Stopping in finally frees the port even when an assertion above throws.
            server.stop();
        }
    }

    /**
     * Issues a plain GET, fails unless the status is 200, and decodes the whole body as UTF-8.
     */
    private static String read(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Posts the login form as the page's browser does, and returns where the answer redirects. */
    private static String submit(Uri page, String redirectUrl, String user, String password) throws Exception {
        // The form goes to the page's path with its query removed; the fields travel in the
        // request body instead.
        HttpURLConnection connection = (HttpURLConnection) new URL(page.buildUpon().clearQuery().build().toString()).openConnection();
        // Redirects are not followed, so the 302 and its Location header stay readable here rather
        // than being loaded.
        connection.setInstanceFollowRedirects(false);
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // redirect_url is URL-encoded because it is itself a URL, with characters that would
            // otherwise break the form fields.
            out.write(("redirect_url=" + URLEncoder.encode(redirectUrl, "UTF-8") + "&username=" + user
                    + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        // Refused and accepted logins both answer 302; only the Location query tells them apart.
        assertEquals(302, connection.getResponseCode());
        return connection.getHeaderField("Location");
    }
}
