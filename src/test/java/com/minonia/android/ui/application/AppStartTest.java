package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bridato.syncdrive.android.ui.nab.NabBaseSplashActivity;
import com.bridato.syncdrive.android.ui.nab.NabSplashLogoActivity;
import com.minonia.auth.wl.activities.AuthWebUiActivity;
import com.minonia.mobilecomponents.android.snc.exception.SncException;
import com.tracfone.simple.cloud.R;

import localdevice.DeviceTestRunner;
import localserver.ConfigFileServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.List;

/**
 * Starts the app as a user does: Robolectric builds the Application named by the manifest (its
 * object graph and onCreate run), and the launcher's intent opens the entry activity. After its
 * splash it asks a new phone for its permissions (the user taps Allow) and shows the "Get started"
 * screen, saved as target/start-screen.png.
 */
@RunWith(DeviceTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void appStartsAndShowsTheGetStartedScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TfSMSyncDrive);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        assertEquals(NabSplashLogoActivity.class.getName(), launch.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(NabSplashLogoActivity.class, launch).setup().get();
        assertFalse("the entry activity closed at once", activity.isFinishing());

        View button = getStartedButton(activity);
        assertTrue("the Get started screen is not shown", button.isShown());
        assertEquals(activity.getString(R.string.splash_screen_getStarted), ((TextView) button).getText().toString());

        SignedInApp.print(activity);
        SignedInApp.saveScreen(activity, new File("target/start-screen.png"));
    }

    /**
     * Taps Get started: the app asks the configuration server named by its setting (sncBaseUrl,
     * here a local ConfigFileServer on the files of stubs/snc-config) for the SNC index and then
     * the global configuration, and goes on to its next screen.
     */
    @Test
    public void getStartedDownloadsTheConfigurationFromTheServer() throws Exception {
        Activity activity = Robolectric.buildActivity(NabSplashLogoActivity.class).setup().get();
        java.net.URL base = new java.net.URL(activity.getString(R.string.sncBaseUrl));
        ConfigFileServer server = new ConfigFileServer(base.getHost(), base.getPort(), new File("stubs/snc-config"));
        server.start();
        try {
            View button = getStartedButton(activity);
            assertTrue(button.performClick());
            Intent next = null;
            for (int i = 0; i < 50 && next == null; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(100);
                next = Shadows.shadowOf(activity).getNextStartedActivity();
            }
            System.out.println("Configuration server was asked for " + server.getRequestedPaths() + "; next: " + next);
            assertTrue(server.getRequestedPaths().contains("/snc_override.json/default"));
            assertTrue(server.getRequestedPaths().contains("/globalconfig.json"));
            assertNotNull("no next screen after the configuration download", next);
        } finally {
            server.stop();
        }
    }

    /**
     * A configuration file the server does not hold answers 404: the failure the app is told of
     * carries that HTTP code, not a generic one.
     */
    @Test
    public void aConfigurationFileTheServerLacksFailsWithItsHttpCode() throws Exception {
        Activity activity = Robolectric.buildActivity(NabSplashLogoActivity.class).setup().get();
        java.net.URL base = new java.net.URL(activity.getString(R.string.sncBaseUrl));
        // The server holds the index alone, so the files it names are not found.
        File root = java.nio.file.Files.createTempDirectory("snc").toFile();
        new File(root, "snc_override.json").mkdir();
        java.nio.file.Files.copy(new File("stubs/snc-config/snc_override.json/default").toPath(),
                new File(root, "snc_override.json/default").toPath());
        ConfigFileServer server = new ConfigFileServer(base.getHost(), base.getPort(), root);
        server.start();
        try {
            View button = getStartedButton(activity);
            List<SncException> reported = new java.util.concurrent.CopyOnWriteArrayList<>();
            ((NabBaseSplashActivity) activity).sncConfigRequest.addObserver((exists, ex) -> reported.add(ex));
            assertTrue(button.performClick());
            for (int i = 0; i < 50 && reported.isEmpty(); i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(100);
            }
            assertTrue(server.getRequestedPaths().contains("/globalconfig.json"));
            assertEquals("404", reported.get(0).getCode());
        } finally {
            server.stop();
        }
    }

    /** With the configuration server down, Get started ends in the app's own error dialog. */
    @Test
    public void getStartedWithTheConfigurationServerDownShowsTheAppsError() throws Exception {
        Activity activity = Robolectric.buildActivity(NabSplashLogoActivity.class).setup().get();
        View button = getStartedButton(activity);
        assertTrue(button.performClick());
        android.app.Dialog dialog = null;
        for (int i = 0; i < 60 && (dialog == null || !dialog.isShowing()); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
            dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        }
        assertNotNull("no error dialog", dialog);
        List<String> texts = SignedInApp.texts(dialog.getWindow().getDecorView());
        System.out.println("Dialog shows: " + texts);
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.initialize_error)));
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    /**
     * A new user signs in on the local login page and goes through the screens the app opens to
     * its main screen, saved as target/main-screen.png.
     */
    @Test
    public void aNewUserSignsInAndReachesTheMainScreen() throws Exception {
        try (SignedInApp signedIn = SignedInApp.servers()) {
            AuthWebUiActivity login = signedIn.openLoginPage();
            // The Get started screen's terms, privacy and do-not-sell links open their pages, which
            // load from this machine (the pages their settings name).
            Activity splash = signedIn.screens.get(0);
            int[][] links = {{R.id.text_termsandcond, R.string.termsOfServiceUrl},
                    {R.id.text_priavacypolicy, R.string.privacyPolicyFullUrl}, {R.id.text_do_not_sell_my_info, R.string.ccpaUrl}};
            for (int[] link : links) {
                assertTrue(splash.findViewById(link[0]).performClick());
                Intent page = Shadows.shadowOf(signedIn.app).getNextStartedActivity();
                assertNotNull(page);
                Activity shown = signedIn.open(page);
                assertFalse(shown.isFinishing());
                String url = Shadows.shadowOf((android.webkit.WebView) shown.findViewById(R.id.webView)).getLastLoadedUrl();
                assertEquals(splash.getString(link[1]), url);
                assertTrue(new String(new java.net.URL(url).openStream().readAllBytes(), "UTF-8").contains("<h1>"));
            }
            signedIn.signInFromLoginPage(login);
            SignedInApp.saveScreen(signedIn.main, new File("target/main-screen.png"));
            // A new user's first main screen opens What's new: its panels, Next through them, then Done.
            Activity whatsNew = signedIn.followTo(com.minonia.android.whatsnew.WhatsNewActivity.class, 10);
            androidx.viewpager.widget.ViewPager pager = whatsNew.findViewById(R.id.swipe_flipper);
            TextView next = whatsNew.findViewById(R.id.next);
            assertEquals(2, pager.getAdapter().getCount());
            assertTrue(SignedInApp.texts(pager).contains("Welcome to Cloud"));
            SignedInApp.saveScreen(whatsNew, new File("target/whats-new.png"));
            assertTrue(next.performClick());
            signedIn.idle(500);
            assertEquals(1, pager.getCurrentItem());
            assertEquals("Done", next.getText().toString());
            assertTrue(next.performClick());
            assertTrue(whatsNew.isFinishing());
        }
    }

    /** The Get started button, once the start has asked for and been given its permissions. */
    private static View getStartedButton(Activity activity) throws Exception {
        View button = activity.findViewById(R.id.getstartedbutton);
        for (int i = 0; i < 20 && !button.isShown(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            SignedInApp.answerPermissionRequest(activity, true);
            Thread.sleep(100);
        }
        return button;
    }
}
