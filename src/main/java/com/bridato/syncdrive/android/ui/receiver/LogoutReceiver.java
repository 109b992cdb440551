/*
 * Handles a logout broadcast and picks one of three paths from the intent extras. The broadcast is
 * acted on only when its action is the app package name plus ".LOGOUT" and its "cert_bytes" extra
 * passes the signature check. A "standalone_logout" intent runs the logout task; once the task
 * returns a result, the receiver resets stored flags, writes the contacts sync setting again, and
 * then either launches the app or hands the stored account status code to the message list
 * manager. An "app_logout_and_relogin" intent only marks the session logged out and moves the
 * status code into a pending key. Any other matching intent runs the logout task without a result
 * callback, and only on non-tablet devices.
 */
package com.bridato.syncdrive.android.ui.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.minonia.android.features.logout.LogOutCallBackImpl;
import com.minonia.android.features.logout.LogOutTaskFactory;
import com.minonia.android.injection.base.InjectingReceiver;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.MessageListManager;

public class LogoutReceiver extends InjectingReceiver {

    Logger logger;

    ApiConfigManager apiConfigManager;

    LogOutTaskFactory logoutTask;

    AuthTokenStorage authTokenStorage;

    AppVersionInfo appConfig;

    SignatureVerifier certValidator;

    NabUiUtils nabUiUtils;

    MessageListManager messageListManager;

    PreferencesStore settingsStore;

    SyncSettingsManager syncSettings;

    SellaLio sellaLio;

    PreferenceManager preferenceManager;

    ActivityLauncher activityLauncher;

    @Override
    public void onReceive(final Context context, Intent intent) {

        // When injection fails, the fields are still unset, and every step below reads them, so
        // the receiver returns at once.
        if (!tryInject(context)) {
            return;
        }

        // The bytes are read before any branching and handed to matchesSignature below; every
        // logout path waits on that check.
        final byte[] byteArrayExtra = intent.getByteArrayExtra("cert_bytes");

        boolean getTokenFromWifiActivity = false;

        // The flag is true when the configuration always requires the Wi-Fi screen or when the
        // sender asks for it. It decides whether the standalone and relogin paths relaunch the app
        // or only update the message list manager.
        if (apiConfigManager.isWifiScreenRequired()
                || intent.getBooleanExtra("PARAM_GET_TOKEN_FROM_WIFI_SCREEN", false)) {
            getTokenFromWifiActivity = true;
        }

        // The comparison ignores case, so the package name prefix matches in any case. An intent
        // with any other action is dropped without logging.
        if (intent.getAction().equalsIgnoreCase(appConfig.getPackageName() + ".LOGOUT")) {
            if (certValidator.matchesSignature(byteArrayExtra)) {
                logger.debug(LogoutReceiver.class.getName(), "onReceive Invoked");
                // The extras are tested in this order, so an intent that carries both
                // standalone_logout and app_logout_and_relogin takes only the standalone path.
                if (intent.getBooleanExtra("standalone_logout", false)) {
                    // call logout
                    preferenceManager.saveDisplayWhatsNew(false);
                    // The flag is copied into a final local because the anonymous ResultReceiver
                    // below captures it.
                    final boolean launchDvUi = getTokenFromWifiActivity;
                    // The ResultReceiver is built with a null Handler, so its onReceiveResult runs
                    // on whatever thread the task sends from. None of its steps checks resultCode,
                    // so every reported result, success or not, triggers the same cleanup.
                    logoutTask.createLogOutTask(new LogOutCallBackImpl(context, logger),
                            true, new ResultReceiver(null) {
                                @Override
                                protected void onReceiveResult(int resultCode, Bundle resultData) {
                                    super.onReceiveResult(resultCode, resultData);
                                    settingsStore.putBoolean("authenticated_once", true);
                                    // The setting is stored as the string "1" or "0", taken from
                                    // the IS_CONTACTS_DATACLASS_SELECTED flag in ch_prefs. A flag
                                    // that was never stored counts as false and gives "0".
                                    syncSettings.saveSetting("contacts.sync",
                                            context.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE)
                                                    .getBoolean("IS_CONTACTS_DATACLASS_SELECTED", false) ? "1" : "0");

                                    // The contains check skips the edit when the key is already
                                    // absent.
                                    if (nabUiUtils.getNabPreferences().contains("last_account_summary_time"))
                                        nabUiUtils.getNabPreferences().edit().remove("last_account_summary_time").apply();

                                    context.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE)
                                            .edit().putBoolean("logout_on_DV_block"
                                            , false).apply();

                                    sellaLio.setMediaDataclasses(syncSettings, authTokenStorage, false, true);

                                    // When the Wi-Fi flag is off, the stored dvAccountStatusCode
                                    // goes to setTimeout, or -1 if no code is stored.
                                    if (launchDvUi) {
                                        activityLauncher.launchApp(context);
                                    } else {
                                        messageListManager.setTimeout(nabUiUtils.getNabPreferences().getInt("dvAccountStatusCode", -1));
                                    }
                                }
                            }
                            , false).execute();
                } else if (intent.getBooleanExtra("app_logout_and_relogin", false)) {
                    // Copy the latest dvAccountStatusCode to resetPendingWithStatusCode
                    int statusCode = nabUiUtils.getNabPreferences().getInt("dvAccountStatusCode", -1);
                    authTokenStorage.setLoggedIn(false);
                    // The code is read into statusCode before dvAccountStatusCode is removed;
                    // reversing that order would store -1. For example, a stored 7 ends up under
                    // resetPendingWithStatusCode while dvAccountStatusCode is cleared. Each edit
                    // is applied separately.
                    nabUiUtils.getNabPreferences().edit().remove("dvAccountStatusCode").apply();
                    nabUiUtils.getNabPreferences().edit().putInt("resetPendingWithStatusCode", statusCode).apply();
                    nabUiUtils.getNabPreferences().edit().remove("home_screen_ever_shown").apply();
                    
                    // Without the Wi-Fi flag, the copied code goes to setMaxCount, not to the
                    // setTimeout used on the standalone path.
                    if (getTokenFromWifiActivity) {
                        activityLauncher.launchApp(context);                        
                    } else {
                        messageListManager.setMaxCount(statusCode);
                    }
                } else {
                    // Tablets run no logout task on this path. Elsewhere the null result receiver
                    // means nothing runs after the task finishes.
                    if (!apiConfigManager.isTablet()) {
                        logoutTask.createLogOutTask(new LogOutCallBackImpl(context, logger),
                                true, null, false).execute();
                    }
                }
            }
        }
    }
}
