package app.activity.tracking;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.analytics.AccountInfoProvider;
import com.minonia.android.analytics.EventTracker2;

import app.text.TextComparer;

import e.b.d_2;

import f.a.a;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Builds a new SessionTimer on every get(), resolving all six holders each time. Each timer keeps
 * its own visited activities and pending check.
 */
public final class SessionTimerProvider implements d_2 {
    private final a<EventTracker2> loggerProvider;
    private final a<String> sessionTagProvider;
    private final a<ScheduledExecutorService> executorProvider;
    private final a<ApiConfigManager> apiConfigProvider;
    private final a<AccountInfoProvider> preferencesProvider;
    private final a<TextComparer> statsHelperProvider;

    public SessionTimerProvider(a<EventTracker2> loggerProvider, a<String> sessionTagProvider, a<ScheduledExecutorService> executorProvider, a<ApiConfigManager> apiConfigProvider, a<AccountInfoProvider> preferencesProvider, a<TextComparer> statsHelperProvider) {
        this.loggerProvider = loggerProvider;
        this.sessionTagProvider = sessionTagProvider;
        this.executorProvider = executorProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.preferencesProvider = preferencesProvider;
        this.statsHelperProvider = statsHelperProvider;
    }

    @Override
    public Object get() {
        // The String holder supplies the session tag. Arguments follow the SessionTimer
        // constructor's parameter order.
        return new SessionTimer(this.loggerProvider.get(), this.sessionTagProvider.get(), this.executorProvider.get(), this.apiConfigProvider.get(), this.preferencesProvider.get(), this.statsHelperProvider.get());
    }

}
