/*
 * get() creates a new ServiceUnavailableHandler each time, resolving logger, config manager, date
 * parser and alarm manager immediately while passing the UploadQueue provider itself.
 */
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
    private final Provider<DateParser> dateParserProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<UploadQueue> uploadQueueProvider;

    /**
     * Parameters run logger, config manager, upload queue, date parser, alarm manager, the same
     * order get() uses for the handler's constructor.
     */
    public ServiceUnavailableHandler_Factory(Provider<Logger> loggerProvider, Provider<ApiConfigManager> apiConfigManagerProvider, Provider<UploadQueue> uploadQueueProvider, Provider<DateParser> dateParserProvider, Provider<AlarmManager> alarmManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.uploadQueueProvider = uploadQueueProvider;
        this.dateParserProvider = dateParserProvider;
        this.alarmManagerProvider = alarmManagerProvider;
    }

    /**
     * Returns Object because Factory is raw; callers cast it to ServiceUnavailableHandler.
     */
    @Override
    public Object get() {
        return new ServiceUnavailableHandler(loggerProvider.get(), apiConfigManagerProvider.get(), uploadQueueProvider, dateParserProvider.get(), alarmManagerProvider.get());
    }
}
