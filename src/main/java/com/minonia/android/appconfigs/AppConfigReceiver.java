package com.minonia.android.appconfigs;

import android.content.Context;
import android.content.Intent;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.appconfigs.api.AppConfigsListener;
import com.minonia.android.injection.base.InjectingReceiver;
import com.minonia.android.logging.Logger;

public class AppConfigReceiver extends InjectingReceiver {

    private static final String TAG = AppConfigReceiver.class.getName();

    Logger logger;

    AppConfigsListener appConfigsListener;

    ApiConfigManager apiConfigManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing runs until injection succeeds. Otherwise the injected fields are not relied on
        // and the broadcast is ignored.
        if (!tryInject(context)) {
            return;
        }

        logger.d(TAG, "onReceive");
        // Runs in this order: listener config refresh, then connection URL update, then API config
        // reset.
        appConfigsListener.refreshConfig();
        appConfigsListener.updateConnectionUrls();
        apiConfigManager.resetConfigs();

    }
}
