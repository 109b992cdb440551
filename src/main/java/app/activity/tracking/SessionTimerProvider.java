package app.activity.tracking;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.analytics.AccountInfoProvider;
import com.minonia.android.analytics.AnalyticsService;

import app.text.TextComparer;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Builds a new SessionTimer on every get(), resolving all six holders each time. Each timer keeps
 * its own visited activities and pending check.
 */
public final class SessionTimerProvider implements Factory {
    private final Provider<AnalyticsService> loggerProvider;
    private final Provider<String> sessionTagProvider;
    private final Provider<ScheduledExecutorService> executorProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<AccountInfoProvider> preferencesProvider;
    private final Provider<TextComparer> statsHelperProvider;

    public SessionTimerProvider(Provider<AnalyticsService> loggerProvider, Provider<String> sessionTagProvider, Provider<ScheduledExecutorService> executorProvider, Provider<ApiConfigManager> apiConfigProvider, Provider<AccountInfoProvider> preferencesProvider, Provider<TextComparer> statsHelperProvider) {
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
