package analytics.event;

import com.minonia.android.analytics.EventTracker2;
import com.minonia.android.logging.Logger;
import dagger.MembersInjector;

/**
 * Sets the receiver's fields directly, which is why those fields are protected or package-private
 * instead of private.
 */
public final class PrintServiceAnalyticsReceiver_MembersInjector implements MembersInjector<PrintServiceAnalyticsReceiver> {
    public static void injectReporter( PrintServiceAnalyticsReceiver printServiceAnalyticsReceiver, EventTracker2 reporter ){
        printServiceAnalyticsReceiver.reporter = reporter;
    }

    public static void injectEventConfig( PrintServiceAnalyticsReceiver printServiceAnalyticsReceiver, AnalyticsEventDefinition eventConfig ){
        printServiceAnalyticsReceiver.eventConfig = eventConfig;
    }

    public static void injectLogger( PrintServiceAnalyticsReceiver printServiceAnalyticsReceiver, Logger logger){
        printServiceAnalyticsReceiver.logger = logger;
    }
}
