/*
 * Drives the signed-in app through its settings, about, tools, storage, help, support, sign-out
 * and message-centre screens, checking the intents, dialogs, toasts, stored values and web-view
 * URLs each tap leaves behind in Robolectric's shadows. Each test opens a SignedInApp in
 * try-with-resources, so it is closed even when an assertion fails. Screens are reached the way a
 * user reaches them: through openSettings and tapRow, not by starting activities directly. tapRow
 * first looks for a settings-list row whose title matches, and otherwise searches the window's
 * view tree with find. load then fetches the URLs the web views were given, to prove those pages
 * are really served.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.ui.gui.activities.AboutActivity;
import com.bridato.syncdrive.android.ui.gui.activities.HelpActivity;
import com.bridato.syncdrive.android.ui.gui.activities.LicensesInfoActivity;
import com.bridato.syncdrive.android.ui.gui.activities.MessageCenterActivity;
import com.bridato.syncdrive.android.ui.gui.activities.SupportActivity;
import com.bridato.syncdrive.android.ui.gui.activities.ToolsActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.bridato.syncdrive.android.ui.nab.NabSettingsActivity;
import com.bridato.syncdrive.android.ui.nab.NabSplashLogoActivity;
import com.bridato.syncdrive.android.ui.nab.PrivacyPolicyActivity;
import com.bridato.syncdrive.android.ui.nab.model.SettingsRow;
import com.minonia.android.applogs.LoggingTimeOutReceiver;
import com.minonia.android.features.storage.view.StorageManagementActivity;
import com.minonia.android.settings.provider.settings.SettingsContract;
import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import localdevice.DeviceTestRunner;
import localserver.CloudClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Settings, account, help and support, each from the signed-in main screen by the user's route:
 * the drawer header's gear, help and the drawer's rows.
 */
@RunWith(DeviceTestRunner.class)
public class SettingsJobsTest {

    /** The gear opens settings; the backup network chosen there is what the backup reads. */
    @Test
    public void settingsKeepTheBackupNetworkTheBackupReads() throws Exception {
        try (SignedInApp signedIn = SignedInApp.signIn()) {
            NabSettingsActivity settings = openSettings(signedIn);
            SettingsFragment fragment = settings.getSettingsFragment();
            // The row is matched by its literal title, so renaming that title in the list breaks
            // this lookup.
            tapRow(settings, "Backup network");
            // getLatestDialog returns the most recently shown dialog, so this relies on the tap
            // having just opened the network picker.
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            ((RadioButton) dialog.findViewById(R.id.network_both)).setChecked(true);
            dialog.findViewById(R.id.positive).performClick();
            // Idling runs the work the positive click posted; without it, the stored value could
            // still hold the old setting.
            signedIn.idle(200);
            // Choosing both networks must leave 0 stored under "is.wifi.on", and the fragment's
            // helper must agree that the setting is off.
            assertEquals(Integer.valueOf(0), SettingsContract.getIntValue("is.wifi.on", settings));
            assertFalse(fragment.syncConfigurationPrefHelper.isSettingEnabled("is.wifi.on"));
            assertEquals(settings.getString(R.string.setting_network_upd_toast), ShadowToast.getTextOfLatestToast());

            tapRow(settings, "Notifications");
            // getNextStartedActivity takes the intent queued by the Notifications row; it must be
            // the system's per-app notification settings for this package.
            Intent os = Shadows.shadowOf(settings).getNextStartedActivity();
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, os.getAction());
            assertEquals(settings.getPackageName(), os.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        }
    }

    /**
     * Settings' About lists the terms and privacy pages (from this machine), the licences and the
     * version, whose logo turns on the diagnostic log that Send logs mails (and that ends when it
     * times out); Tools lists restore; storage shows the cloud's quota.
     */
    @Test
    public void aboutLogsToolsAndStorageOpenFromSettings() throws Exception {
        try (SignedInApp signedIn = SignedInApp.signIn()) {
            NabSettingsActivity settings = openSettings(signedIn);
            tapRow(settings, settings.getString(R.string.about));
            AboutActivity about = signedIn.followTo(AboutActivity.class, 10);
            assertTrue(SignedInApp.texts(about.getWindow().getDecorView()).contains(about.getString(R.string.app_version)));
            tapRow(about, about.getString(R.string.license));
            LicensesInfoActivity licences = signedIn.followTo(LicensesInfoActivity.class, 10);
            String notice = ((TextView) licences.findViewById(R.id.licenses_text)).getText().toString();
            assertTrue(notice, notice.contains("Apache License 2.0"));
            // The terms row shows its page and the privacy row opens its page, both from this machine.
            tapRow(about, about.getString(R.string.terms_of_service));
            signedIn.idle(200);
            // The terms page loads into the About screen's own web view rather than a new screen,
            // so its URL is read from that view's shadow.
            String terms = Shadows.shadowOf((WebView) about.findViewById(R.id.upgrade_webview)).getLastLoadedUrl();
            assertEquals(about.getString(R.string.termsOfServiceUrl), terms);
            assertTrue(load(terms).contains("<h1>Terms of service</h1>"));
            // Back goes to the About screen's onKeyDown, as a back press would, before the privacy
            // row is tapped.
            about.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            signedIn.idle(200);
            tapRow(about, about.getString(R.string.privacy_policy));
            PrivacyPolicyActivity privacy = signedIn.followTo(PrivacyPolicyActivity.class, 10);
            // the page loads once the configuration is checked (configurationUpdated), not in onCreate
            String policy = null;
            // Polls up to 50 times with 100 ms idles, about 5 seconds in all, and stops at the
            // first URL the web view received.
            for (int i = 0; i < 50 && policy == null; i++) {
                signedIn.idle(100);
                policy = Shadows.shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl();
            }
            assertEquals(about.getString(R.string.privacyPolicyUrl), policy);
            assertTrue(load(policy).contains("<h1>Privacy policy</h1>"));


            // Three taps on the version screen's logo start the diagnostic log; when it times out
            // (the device fires its alarm) the log is gone and Send logs says so; a new log is
            // handed to the mail apps.
            tapRow(about, about.getString(R.string.app_version));
            // Taken just before the logo taps, so the alarm's trigger time is bounded below by
            // tapped + timeout and above by the current time + timeout.
            long tapped = System.currentTimeMillis();
            diagnosticMode(signedIn, about);
            // Days times 86,400,000 ms per day; the long literal keeps the product from
            // overflowing an int, e.g. 25 days gives 2,160,000,000, which is above
            // Integer.MAX_VALUE.
            long timeout = ((ApiConfigManager) CloudClient.graph("apiConfigManagerProvider").get()).getClientLoggingTimeOutDays() * 86400000L;
            ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) settings.getSystemService(Context.ALARM_SERVICE));
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                // Only alarms whose pending intent targets LoggingTimeOutReceiver are checked and
                // fired; any other scheduled alarm is left alone.
                if (LoggingTimeOutReceiver.class.getName().equals(Shadows.shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                    // the log times out the configured number of days after it started
                    assertTrue(alarm.triggerAtTime >= tapped + timeout && alarm.triggerAtTime <= System.currentTimeMillis() + timeout);
                    // send() fires the pending intent as the alarm manager would at the trigger
                    // time.
                    alarm.operation.send();
                }
            }
            // A longer idle gives the receiver time to end the log before Send logs is tried.
            signedIn.idle(1000);
            tapRow(settings, "Send logs");
            // With the log gone, Send logs only shows this toast and starts nothing.
            assertEquals("File not found !", ShadowToast.getTextOfLatestToast());
            // A second run of the logo taps starts a fresh log, so Send logs now has a file to
            // attach.
            diagnosticMode(signedIn, about);
            tapRow(settings, "Send logs");
            // The started intent carries the real send intent under EXTRA_INTENT, the way a
            // chooser wraps it; the attachment is read from that inner intent.
            Intent mail = Shadows.shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, mail.getAction());
            assertTrue(mail.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("clientlog.zip"));

            // The settings screen is still alive beneath the others, so its rows can be tapped
            // without reopening it.
            tapRow(settings, "Tools");
            ToolsActivity tools = signedIn.followTo(ToolsActivity.class, 10);
            assertTrue(SignedInApp.texts(tools.getWindow().getDecorView()).contains("Restore content"));

            tapRow(settings, settings.getString(R.string.home_btn_manage_storage));
            StorageManagementActivity storage = signedIn.followTo(StorageManagementActivity.class, 10);
            // QUOTA >> 20 turns bytes into whole megabytes by dropping 20 bits, e.g. 5,368,709,120
            // >> 20 = 5120, giving "5120 MB"; the full screen text is the failure message.
            assertTrue(SignedInApp.texts(storage.getWindow().getDecorView()).toString(),
                    SignedInApp.texts(storage.getWindow().getDecorView()).contains((SignedInApp.QUOTA >> 20) + " MB"));
        }
    }

    /**
     * Support and help load their pages (the help page from this machine, by its setting); when
     * the device is offline the help page's load fails and the app warns.
     */
    @Test
    public void helpAndSupportLoadTheirPages() throws Exception {
        try (SignedInApp signedIn = SignedInApp.signIn()) {
            tapRow(signedIn.main, signedIn.main.getString(R.string.home_btn_support));
            SupportActivity support = signedIn.followTo(SupportActivity.class, 10);
            String supportPage = Shadows.shadowOf((WebView) support.findViewById(R.id.supportBotDexterWebView)).getLastLoadedUrl();
            // Support shows a page bundled in the app's assets, so the page is checked by opening
            // that asset, with no server involved.
            assertEquals("file:///android_asset/support_bot_dexter.html", supportPage);
            try (InputStream in = support.getAssets().open("support_bot_dexter.html")) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Support</h1>"));
            }

            // Help is reached from the main screen's help icon, not from a list row.
            signedIn.main.findViewById(R.id.helpImageView).performClick();
            HelpActivity help = signedIn.followTo(HelpActivity.class, 10);
            WebView page = help.findViewById(R.id.upgrade_webview);
            String url = Shadows.shadowOf(page).getLastLoadedUrl();
            assertEquals(help.getString(R.string.helpUrl), url);
            assertTrue(load(url).contains("<h1>Help</h1>"));

            // With the local server stopped, load throws an IOException; the catch hands that
            // failure to the page's WebViewClient as a load error, as the web view would report
            // it.
            signedIn.server.stop();
            try {
                load(url);
            } catch (IOException offline) {
                Shadows.shadowOf(page).getWebViewClient().onReceivedError(page, -2, offline.toString(), url);
            }
            // The failed page is hidden and a WarningActivity is started to warn the user.
            assertEquals(View.GONE, page.getVisibility());
            assertEquals(WarningActivity.class.getName(),
                    Shadows.shadowOf(help).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Sign out asks first (No keeps the user in), then wipes the user's data; the app starts over. */
    @Test
    public void signOutWipesTheUsersDataAndTheAppStartsOver() throws Exception {
        try (SignedInApp signedIn = SignedInApp.signIn()) {
            String signOut = signedIn.main.getString(R.string.home_btn_logout);
            tapRow(signedIn.main, signOut);
            // The negative button must dismiss the prompt and leave the main screen running.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_negative).performClick();
            signedIn.idle(200);
            assertFalse(signedIn.main.isFinishing());

            tapRow(signedIn.main, signOut);
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_positive).performClick();
            // The longer idle gives the wipe time to finish before the stored preferences are
            // checked.
            signedIn.idle(3000);
            assertTrue(signedIn.main.isFinishing());
            // The "selected_dataclasses" key in "ch_prefs" must be gone after sign-out.
            assertFalse(signedIn.app.getSharedPreferences("ch_prefs", 0).contains("selected_dataclasses"));

            // Relaunching through the package's launch intent must land on the splash screen, as a
            // fresh start does.
            Intent launch = signedIn.app.getPackageManager().getLaunchIntentForPackage(signedIn.app.getPackageName());
            Activity start = signedIn.open(launch);
            assertTrue(start instanceof NabSplashLogoActivity);
        }
    }

    /**
     * Settings asks the account summary, which provisions the account; then the message centre's
     * link (the system's view of the app's inbox route) opens the inbox, which with no messages
     * says so.
     */
    @Test
    public void theMessageCentreOpensForTheProvisionedAccount() throws Exception {
        try (SignedInApp signedIn = SignedInApp.signIn()) {
            // Opening settings is what requests the account summary; the idle that follows lets
            // the provisioning finish.
            openSettings(signedIn);
            signedIn.idle(2000);
            // The deep-link screen finishes at once after forwarding the link; the app's next
            // started activity is the forwarded inbox.
            assertTrue(signedIn.open(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(signedIn.app.getPackageName() + "://localyticsinbox"))).isFinishing());
            Intent inbox = Shadows.shadowOf(signedIn.app).getNextStartedActivity();
            assertEquals(MessageCenterActivity.class.getName(), inbox.getComponent().getClassName());
            Activity center = signedIn.open(inbox);
            assertFalse(center.isFinishing());
            signedIn.idle(500);
            // With no messages, the inbox shows the no-messages string; the screen's full text is
            // the failure message.
            assertTrue(SignedInApp.texts(center.getWindow().getDecorView()).toString(),
                    SignedInApp.texts(center.getWindow().getDecorView()).contains(center.getString(R.string.no_inbox_messages)));
        }
    }

    /**
     * Idles before the three logo taps and after them, and asserts the diagnostic-mode toast, so
     * callers can use Send logs straight after.
     */
    private static void diagnosticMode(SignedInApp signedIn, AboutActivity version) throws Exception {
        signedIn.idle(200);
        for (int i = 0; i < 3; i++) {
            version.findViewById(R.id.logo).performClick();
        }
        assertEquals(version.getString(R.string.toast_in_diagnostic_mode), ShadowToast.getTextOfLatestToast());
        signedIn.idle(200);
    }

    /**
     * Taps the main screen's gear and asserts that settings opened; the screens passed on the way
     * are listed when it did not.
     */
    private static NabSettingsActivity openSettings(SignedInApp signedIn) throws Exception {
        signedIn.main.findViewById(R.id.settingsImageView).performClick();
        NabSettingsActivity settings = signedIn.followTo(NabSettingsActivity.class, 10);
        assertNotNull("settings did not open; screens passed: " + signedIn.screens, settings);
        return settings;
    }

    /** Taps the settings list's row of the given title, or the clickable view around a text. */
    private static void tapRow(Activity activity, String text) {
        ListView list = activity.findViewById(android.R.id.list);
        // A missing list, or one with no matching title, falls through to the view-tree search
        // below.
        for (int i = 0; list != null && i < list.getCount(); i++) {
            // Every list item is cast to SettingsRow and compared by its title field.
            if (text.equals(((SettingsRow) list.getItemAtPosition(i)).title)) {
                // A fresh row view is built for the position; performItemClick returns true only
                // when an item-click listener handled it.
                assertTrue(list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i)));
                return;
            }
        }
        // Used when the list has no matching row; the message lists every text on screen, to show
        // what was there instead.
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no row " + text + " in " + SignedInApp.texts(activity.getWindow().getDecorView()), view);
        // A matching text is often only a label, so the search climbs parents to the nearest view
        // that has a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * given string exactly, or null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The device's web view fetching a page. */
    private static String load(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The 200 status is asserted before the body is read; a connection that cannot be made
        // throws an IOException, which the offline help check relies on.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
