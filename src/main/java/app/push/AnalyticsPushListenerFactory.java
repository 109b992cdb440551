/*
 * Supplies AnalyticsPushListener instances for dependency injection. It implements Dagger's raw
 * Factory type, so get() returns Object and callers must cast the result.
 */
package app.push;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.ui.analytics.push.PushActionHandler;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a new AnalyticsPushListener on each get() from the three providers.
 */
public final class AnalyticsPushListenerFactory implements Factory {

        /**
         * Held unresolved; none of these providers is called until get().
         */
        private final Provider<ApiConfigManager> configManagerProvider;
        private final Provider<Logger> loggerProvider;
        private final Provider<PushActionHandler> pushAnalyticsProvider;

    public AnalyticsPushListenerFactory(Provider<ApiConfigManager> configManagerProvider, Provider<Logger> loggerProvider, Provider<PushActionHandler> pushAnalyticsProvider) {
        this.configManagerProvider = configManagerProvider;
        this.loggerProvider = loggerProvider;
        this.pushAnalyticsProvider = pushAnalyticsProvider;

    }

    @Override
    public Object get() {
        // Each get() call queries every provider once. The config manager is passed on even though
        // the listener does not store it.
        ApiConfigManager configManager = configManagerProvider.get();
        Logger logger = loggerProvider.get();
        PushActionHandler pushAnalytics = pushAnalyticsProvider.get();

        // Arguments must keep the AnalyticsPushListener constructor order: config, logger, handler.
        return  new AnalyticsPushListener(configManager,logger,pushAnalytics);

    }
}
