/*
 * Acts on a forced-upgrade push message. When the pushed target version differs from the installed
 * one, it stores an upgrade flag, URL and message in the preferences from
 * sellaLio.getNabPreferences() and cancels any running upload. It then either opens the update
 * screen or posts a notification. getMandatoryUpgradeUrl reads that URL back, and
 * clearMandatoryUpgradeFlag removes all three keys together. Nothing happens in setup mode.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import app.options.Options;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.fragments.di.singletons.SetupModeHelper;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;

public class AppUpdateHandler {
    
    private final SellaLio sellaLio;
    
    private final AppVersionInfo appInfo;

    private final Logger logger;

    private final javax.inject.Provider<UploadQueue> uploadQueueProvider;

    private final Options options;

    private final ApiConfigManager apiConfig;

    private final ConverterUtil versionParser;

    private final SetupModeHelper setupModeChecker;

    private final PreferenceManager settings;

    private final NotificationController notificationController;

    public AppUpdateHandler(SellaLio sellaLio, AppVersionInfo appInfo, Logger logger,
                            javax.inject.Provider<UploadQueue> uploadQueueProvider, Options options,
                            ApiConfigManager apiConfig, NotificationController notificationController,
                            ConverterUtil versionParser, SetupModeHelper setupModeChecker, PreferenceManager settings
    ) {
        this.logger = logger;
        this.sellaLio = sellaLio;
        this.appInfo = appInfo;
        this.uploadQueueProvider = uploadQueueProvider;
        this.notificationController = notificationController;
        this.options = options;
        this.apiConfig = apiConfig;
        this.versionParser = versionParser;
        this.setupModeChecker = setupModeChecker;
        this.settings = settings;
    }

    /**
     * Reads the URL stored by handleForceAppUpgrade and falls back to the empty default once
     * clearMandatoryUpgradeFlag has removed it.
     */
    public String getMandatoryUpgradeUrl() {
        return sellaLio.getNabPreferences().getString("MANDATORY_UPGRADE_URL",
                "");
    }

    /**
     * Each call opens a new editor, so every put or remove below is applied on its own rather than
     * as one batch.
     */
    SharedPreferences.Editor getPreferencesEditor() {
        return sellaLio.getNabPreferences().edit();
    }

    public void handleForceAppUpgrade(Context context, Bundle message) {
        // if in setupMode do nothing
        if( setupModeChecker.isSetupMode()) {
            logger.debug("AppUpdateHandler", "handleForceAppUpgrade, application is in Setup Mode ignore push");
            return;
        }

        String targetedVersion = message.getString("targetedVersion");
        String currentVersion = appInfo.getAppVersionName();
        logger.debug("AppUpdateHandler", "isEligibleVersion currentVersion=%s, targetedVersion=%s", currentVersion, targetedVersion);
        // Both versions become integers built from their digits alone, e.g. "2.10.1" gives 2101.
        int iTargetedVersion = convertStrClientVersionToInt(targetedVersion);
        int iCurrentVersion = convertStrClientVersionToInt(currentVersion);
        logger.debug("AppUpdateHandler", "isEligibleVersion convertStrClientVersionToInt targetedClientVersion=%s, currentClientVersion=%s", iTargetedVersion, iCurrentVersion);

        // The push is acted on whenever the two numbers differ, whether the target is higher or
        // lower. Equal numbers end the method with nothing stored.
        boolean isEligiblePush = iTargetedVersion != iCurrentVersion;
        if (isEligiblePush) {
            String text = message.getString("message");
            String url = message.getString("url");
            logger.debug("AppUpdateHandler", "setMandatoryUpgradeFlag MANDATORY_UPGRADE_FLAG=%b",
                        true);
            // The three values are stored even when nothing is shown below, for example while the
            // state is not yet provisioned.
            getPreferencesEditor().putBoolean("MANDATORY_UPGRADE_FLAG",
                    true).apply();
            getPreferencesEditor().putString("MANDATORY_UPGRADE_URL",
                    url).apply();
            getPreferencesEditor().putString("MANDATORY_UPGRADE_MESSAGE", text)
                    .apply();

            // The queue is resolved from its provider at push time, and it is cancelled only while
            // it reports an upload in progress.
            if (uploadQueueProvider.get().isUploading()) {
                uploadQueueProvider.get().cancelAll();
            }

            boolean isAppInForeground = apiConfig.isAppInForeground();
            boolean isStateProvisioned = apiConfig.isStateProvisioned();
            logger.debug("AppUpdateHandler",
                    "handleForceAppUpgrade isStateProvisioned=%b, isAppInForeground=%b",
                    isStateProvisioned, isAppInForeground);
            // If the state is provisioned and the app is in the foreground, the update screen
            // opens at once. If it is provisioned but in the background, a notification carries
            // the text, the URL and the original bundle. If it is not provisioned, nothing is
            // shown.
            if (isStateProvisioned) {
                if (isAppInForeground) {
                    launchUpdateActivity(context);
                } else {
                    notificationController.showNotification(
                            6553858,
                            text, url, message);
                }
            }
        }
    }

    /**
     * The three keys are removed and the notification cancelled only when the flag key exists. The
     * screenshot-processing setting is reset to false on every call.
     */
    public void clearMandatoryUpgradeFlag() {
        if( sellaLio.getNabPreferences().contains("MANDATORY_UPGRADE_FLAG")) {
            logger.debug("AppUpdateHandler", "MANDATORY_UPGRADE_FLAG is cleared");
            getPreferencesEditor().remove("MANDATORY_UPGRADE_URL").apply();
            getPreferencesEditor().remove("MANDATORY_UPGRADE_FLAG").apply();
            getPreferencesEditor().remove("MANDATORY_UPGRADE_MESSAGE").apply();
            notificationController.cancelNotification(6553856);
        }
        settings.saveScreenshotProcessingCompleted(false);
    }

    public void launchUpdateActivity(Context context) {
        logger.debug("AppUpdateHandler", "launching AppUpdateActivity");
        // Starts an implicit action built from the package name plus ".updateScreen". NEW_TASK
        // lets a non-activity context start it, and SINGLE_TOP reuses an instance already at the
        // top.
        Intent i = new Intent(appInfo.getPackageName() + ".updateScreen");
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(i);
    }

    /**
     * Answers from the API config, not from the flag stored in preferences here.
     */
    public boolean canUpgrade() {
        return apiConfig.isMandatoryUpgradeRequired();
    }

    /**
     * Strips every non-digit and parses the rest, e.g. "v1.4.2" gives 142. Null or empty input
     * gives 0. So does input with no digits, or more digits than fit in an int, because parseInt
     * then throws.
     */
    private int convertStrClientVersionToInt(String clientVersion) {
        // keep only the digits of the version string
        try {
            return !TextUtils.isEmpty(clientVersion) ? (clientVersion != null
                    ? Integer.parseInt(clientVersion.replaceAll("[^0-9]", "")) : 99999) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
