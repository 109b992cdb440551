/*
 * Supplies SessionTimer instances through dagger's Factory interface. It holds one Provider per
 * constructor argument, including a Provider of String for the session tag, and resolves them only
 * in get.
 */
package app.activity.tracking;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.analytics.AccountInfoProvider;
import com.minonia.android.analytics.AnalyticsService;

import app.text.TextComparer;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class SessionTimerProvider implements Factory {
    private final Provider<AnalyticsService> analyticsServiceProvider;
    private final Provider<String> sessionTagProvider;
    private final Provider<ScheduledExecutorService> executorProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<AccountInfoProvider> accountInfoProviderProvider;
    private final Provider<TextComparer> textComparerProvider;

    public SessionTimerProvider(Provider<AnalyticsService> analyticsServiceProvider, Provider<String> sessionTagProvider, Provider<ScheduledExecutorService> executorProvider, Provider<ApiConfigManager> apiConfigProvider, Provider<AccountInfoProvider> accountInfoProviderProvider, Provider<TextComparer> textComparerProvider) {
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.sessionTagProvider = sessionTagProvider;
        this.executorProvider = executorProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.accountInfoProviderProvider = accountInfoProviderProvider;
        this.textComparerProvider = textComparerProvider;
    }

    @Override
    public Object get() {
        // Each call creates a new timer with an empty activity set and no pending check, so timing
        // state is shared only where callers reuse one instance. Arguments follow the
        // constructor's order: analytics, session tag, executor, API config, account info, text
        // comparer.
        return new SessionTimer(this.analyticsServiceProvider.get(), this.sessionTagProvider.get(), this.executorProvider.get(), this.apiConfigProvider.get(), this.accountInfoProviderProvider.get(), this.textComparerProvider.get());
    }

}
