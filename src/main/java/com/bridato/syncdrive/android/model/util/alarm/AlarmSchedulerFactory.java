/*
 * Dagger factory for AlarmScheduler. Each get call asks all five providers for a value and
 * constructs a new AlarmScheduler, so nothing is cached here and every call returns a distinct
 * instance.
 */
package com.bridato.syncdrive.android.model.util.alarm;

import android.app.AlarmManager;

import com.bridato.syncdrive.android.model.alarm.AlarmIntents;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.minonia.android.logging.Logger;

public final class AlarmSchedulerFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<AlarmManager> alarmManagerProvider;

    private final javax.inject.Provider<AlarmIntents> alarmIntentProviderProvider;

    private final javax.inject.Provider<SellaLio> sellaLioProvider;

    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;

    public AlarmSchedulerFactory(javax.inject.Provider<AlarmManager> alarmManagerProvider, javax.inject.Provider<AlarmIntents> alarmIntentProviderProvider, javax.inject.Provider<SellaLio> sellaLioProvider, javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider) {
        this.alarmManagerProvider = alarmManagerProvider;
        this.alarmIntentProviderProvider = alarmIntentProviderProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.loggerProvider = loggerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
    }

    @Override
    public Object get() {
        // Values are passed in the constructor's parameter order: AlarmManager, AlarmIntents,
        // SellaLio, Logger, ApiConfigManager. The Object return type comes from the untyped
        // Factory interface.
        return new AlarmScheduler(
            alarmManagerProvider.get(), alarmIntentProviderProvider.get(), sellaLioProvider.get(), loggerProvider.get(), apiConfigManagerProvider.get());
    }

}
