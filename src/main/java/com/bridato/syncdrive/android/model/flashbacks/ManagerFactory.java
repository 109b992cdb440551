package com.bridato.syncdrive.android.model.flashbacks;

import android.content.Context;

import com.bridato.syncdrive.android.model.alarm.AlarmIntents;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager2;
import com.bridato.syncdrive.android.model.util.alarm.AlarmScheduler;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.logging.Logger;

import e.b.d_2;
import f.a.a;

/**
 * Field names differ from their types: configProvider holds AlarmIntents, mediaDescriptionProvider
 * holds AlarmScheduler, and flashbackManagerProvider holds PreferenceManager2.
 */
public final class ManagerFactory implements d_2 {
    private final a<Logger> loggerProvider;
    private final a<Context> contextProvider;
    private final a<AlarmIntents> configProvider;
    private final a<ApiConfigManager> apiConfigManagerProvider;
    private final a<AlarmScheduler> mediaDescriptionProvider;
    private final a<PreferenceManager2> flashbackManagerProvider;
    private final a<ServiceHelper> serviceHelperProvider;

    public ManagerFactory(a<Logger> loggerProvider, a<Context> contextProvider,
            a<AlarmIntents> configProvider,
            a<ApiConfigManager> apiConfigManagerProvider,
            a<AlarmScheduler> mediaDescriptionProvider,
            a<PreferenceManager2> flashbackManagerProvider,
            a<ServiceHelper> serviceHelperProvider) {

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
