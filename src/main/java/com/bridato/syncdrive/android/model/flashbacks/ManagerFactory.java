/*
 * Builds a FlashbacksConfigListener on demand for Dagger's Factory contract and returns it as
 * Object from a raw get(). The constructor only keeps the seven providers, so creating the factory
 * resolves no dependency, and each get() call yields a separate listener instance.
 */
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
 * Implements the raw Factory type, so callers receive Object and must cast the result to
 * FlashbacksConfigListener themselves.
 */
public final class ManagerFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AlarmIntents> alarmIntentsProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<AlarmScheduler> alarmSchedulerProvider;
    private final Provider<PreferenceManager> preferenceManagerProvider;
    private final Provider<ServiceHelper> serviceHelperProvider;

    /**
     * Stores the providers as given, with no null checks: a null among the five providers resolved
     * in get() fails there with a NullPointerException, while the other two are handed to the
     * listener unchecked.
     */
    public ManagerFactory(Provider<Logger> loggerProvider, Provider<Context> contextProvider,
            Provider<AlarmIntents> alarmIntentsProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<AlarmScheduler> alarmSchedulerProvider,
            Provider<PreferenceManager> preferenceManagerProvider,
            Provider<ServiceHelper> serviceHelperProvider) {

        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.alarmIntentsProvider = alarmIntentsProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.alarmSchedulerProvider = alarmSchedulerProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.serviceHelperProvider = serviceHelperProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new listener. get() is called here, once per call, on five of the
        // fields. apiConfigManagerProvider and alarmSchedulerProvider are passed through as they
        // are, so the listener decides when to call get() on them.
        return new FlashbacksConfigListener(
                loggerProvider.get(),
                contextProvider.get(),
                alarmIntentsProvider.get(),
                apiConfigManagerProvider,
                alarmSchedulerProvider,
                preferenceManagerProvider.get(),
                serviceHelperProvider.get());
    }
}
