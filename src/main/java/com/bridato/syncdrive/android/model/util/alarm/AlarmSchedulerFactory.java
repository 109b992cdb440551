package com.bridato.syncdrive.android.model.util.alarm;

import android.app.AlarmManager;

import com.bridato.syncdrive.android.model.alarm.AlarmIntents;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.minonia.android.logging.Logger;

/**
 * Each get() builds a new AlarmScheduler. It reads all five providers at that moment and caches no
 * instance.
 */
public final class AlarmSchedulerFactory implements e.b.d_2 {

    private final f.a.a<AlarmManager> alarmManagerProvider;

    private final f.a.a<AlarmIntents> alarmIntentProviderProvider;

    private final f.a.a<SellaLio> sellaLioProvider;

    private final f.a.a<Logger> loggerProvider;

    private final f.a.a<ApiConfigManager> apiConfigManagerProvider;

    public AlarmSchedulerFactory(f.a.a<AlarmManager> alarmManagerProvider, f.a.a<AlarmIntents> alarmIntentProviderProvider, f.a.a<SellaLio> sellaLioProvider, f.a.a<Logger> loggerProvider, f.a.a<ApiConfigManager> apiConfigManagerProvider) {
        this.alarmManagerProvider = alarmManagerProvider;
        this.alarmIntentProviderProvider = alarmIntentProviderProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.loggerProvider = loggerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
    }

    @Override
    public Object get() {
        // The arguments follow the AlarmScheduler constructor order.
        return new AlarmScheduler(
            alarmManagerProvider.get(), alarmIntentProviderProvider.get(), sellaLioProvider.get(), loggerProvider.get(), apiConfigManagerProvider.get());
    }

}
