/*
 * Fills the three dependency fields of a PrintServiceAnalyticsReceiver from providers: the
 * analytics service, the event definition and the logger. injectMembers asks each provider once
 * per call and writes the fields in that order. The static setters can also be called one at a
 * time, for example when a single field must be replaced.
 */
package analytics.event;

import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PrintServiceAnalyticsReceiver_MembersInjector implements MembersInjector<PrintServiceAnalyticsReceiver> {
    private final Provider<AnalyticsService> reporterProvider;
    private final Provider<AnalyticsEventDefinition> eventConfigProvider;
    private final Provider<Logger> loggerProvider;

    public PrintServiceAnalyticsReceiver_MembersInjector(Provider<AnalyticsService> reporterProvider,
            Provider<AnalyticsEventDefinition> eventConfigProvider, Provider<Logger> loggerProvider) {
        this.reporterProvider = reporterProvider;
        this.eventConfigProvider = eventConfigProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public void injectMembers(PrintServiceAnalyticsReceiver instance) {
        injectReporter(instance, reporterProvider.get());
        injectEventConfig(instance, eventConfigProvider.get());
        injectLogger(instance, loggerProvider.get());
    }

    /**
     * These setters write fields that are protected or package-private in the receiver, so they
     * only compile from the receiver's own package.
     */
    public static void injectReporter( PrintServiceAnalyticsReceiver printServiceAnalyticsReceiver, AnalyticsService reporter ){
        printServiceAnalyticsReceiver.reporter = reporter;
    }

    public static void injectEventConfig( PrintServiceAnalyticsReceiver printServiceAnalyticsReceiver, AnalyticsEventDefinition eventConfig ){
        printServiceAnalyticsReceiver.eventConfig = eventConfig;
    }

    public static void injectLogger( PrintServiceAnalyticsReceiver printServiceAnalyticsReceiver, Logger logger){
        printServiceAnalyticsReceiver.logger = logger;
    }
}
