package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import android.app.AlarmManager;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.bridato.syncdrive.android.model.util.DateParser;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceUnavailableHandler_Factory implements Factory {
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<AlarmManager> alarmManagerProvider;
    private final Provider<DateParser> networkPrefsProvider;
    private final Provider<Logger> settingsProvider;
    private final Provider<UploadQueue> uploadQueueProvider;

    /**
     * Field names do not follow the types: settingsProvider holds the Logger and
     * networkPrefsProvider the DateParser.
     */
    public ServiceUnavailableHandler_Factory(Provider<Logger> settingsProvider, Provider<ApiConfigManager> apiConfigManagerProvider, Provider<UploadQueue> uploadQueueProvider, Provider<DateParser> networkPrefsProvider, Provider<AlarmManager> alarmManagerProvider) {
        this.settingsProvider = settingsProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.uploadQueueProvider = uploadQueueProvider;
        this.networkPrefsProvider = networkPrefsProvider;
        this.alarmManagerProvider = alarmManagerProvider;
    }

    @Override
    public Object get() {
        // The UploadQueue provider is passed through unresolved, while the other four dependencies
        // are resolved on each get().
        return new ServiceUnavailableHandler(settingsProvider.get(), apiConfigManagerProvider.get(), uploadQueueProvider, networkPrefsProvider.get(), alarmManagerProvider.get());
    }
}
