package com.bridato.syncdrive.android.model.flashbacks;

import android.content.Context;

import com.bridato.syncdrive.android.model.alarm.AlarmIntents;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.alarm.AlarmScheduler;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Field names differ from their types: configProvider holds AlarmIntents, mediaDescriptionProvider
 * holds AlarmScheduler, and flashbackManagerProvider holds PreferenceManager.
 */
public final class ManagerFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AlarmIntents> configProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<AlarmScheduler> mediaDescriptionProvider;
    private final Provider<PreferenceManager> flashbackManagerProvider;
    private final Provider<ServiceHelper> serviceHelperProvider;

    public ManagerFactory(Provider<Logger> loggerProvider, Provider<Context> contextProvider,
            Provider<AlarmIntents> configProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<AlarmScheduler> mediaDescriptionProvider,
            Provider<PreferenceManager> flashbackManagerProvider,
            Provider<ServiceHelper> serviceHelperProvider) {

        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.mediaDescriptionProvider = mediaDescriptionProvider;
        this.flashbackManagerProvider = flashbackManagerProvider;
        this.serviceHelperProvider = serviceHelperProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new listener. get() is called here, once per call, on five of the
        // fields. apiConfigManagerProvider and mediaDescriptionProvider are passed through as they
        // are, so the listener decides when to call get() on them.
        return new FlashbacksConfigListener(
                loggerProvider.get(),
                contextProvider.get(),
                configProvider.get(),
                apiConfigManagerProvider,
                mediaDescriptionProvider,
                flashbackManagerProvider.get(),
                serviceHelperProvider.get());
    }
}
