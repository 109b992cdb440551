/*
 * Broadcast receiver that does nothing unless injection succeeds. It then either records a
 * full-storage state or asks for a fresh usage check, depending on a boolean intent extra.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.content.Intent;

import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.minonia.android.injection.base.InjectingReceiver;
import com.minonia.android.logging.Logger;

public class StorageUpgradeAlarmBroadcastReceiver extends InjectingReceiver {

    StorageUpgradeNotificationUtil storageUpgradeHandler;

    Logger logger;

    SellaLio sellaLio;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!tryInject(context)) {
            return;
        }
        // With the full flag set, storage is marked full only when the stored percentage is
        // exactly 100; a missing value defaults to 0, and any other value does nothing. A null
        // intent or an absent flag leads to the usage check instead.
        if (intent != null && intent.getBooleanExtra("extra_storage_is_full_flag", false)) {
            boolean isStorageFull = false;
            long storagePercentage =
                    sellaLio.getNabPreferences().getLong("storage_full_percentage", 0);
            
            if (100L == storagePercentage) {
                isStorageFull = true;
                storageUpgradeHandler.updateStorageFull(isStorageFull);
            }
        } else {
            storageUpgradeHandler.requestUsageCheck(true);
        }
    }
}
