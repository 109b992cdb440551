/*
 * Reacts only to the platform's ACTION_MY_PACKAGE_REPLACED broadcast. It records that an update
 * was installed and clears the mandatory upgrade flag; other actions do nothing.
 */
package com.bridato.syncdrive.android.ui.receiver;

import android.content.Context;
import android.content.Intent;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.minonia.android.injection.base.InjectingReceiver;
import com.minonia.android.logging.Logger;

public class UpdateInstalledReceiver extends InjectingReceiver {

    PreferencesStore settingsStore;

    AppUpdateHandler postUpgradeHandler;

    Logger logger;

    @Override
    public void onReceive(Context context, Intent intent) {

        // If injection fails, every field below is still unset, so the receiver returns.
        if (!tryInject(context)) {
            return;
        }

        String action = intent.getAction();

        if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(action)) {
            // The flag is stored before the upgrade handler runs.
            settingsStore.putBoolean("key_app_update_installed", true);
            logger.debug("UpdateInstalledReceiver", "handlePostUpgrade after AppUpgrade");
            postUpgradeHandler.clearMandatoryUpgradeFlag();
        }

    }
}
