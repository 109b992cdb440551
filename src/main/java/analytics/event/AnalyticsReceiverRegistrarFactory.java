/*
 * Builds a new AnalyticsReceiverRegistrar on every get call. It asks the event-definition provider
 * for a definition each time, so whether definitions are shared is up to that provider.
 */
package analytics.event;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsReceiverRegistrarFactory implements Factory<AnalyticsReceiverRegistrar> {
    private final Provider<AnalyticsEventDefinition> eventConfigProvider;

    public AnalyticsReceiverRegistrarFactory(Provider<AnalyticsEventDefinition> provider) {
        this.eventConfigProvider = provider;
    }

    @Override
    public AnalyticsReceiverRegistrar get() {
        return new AnalyticsReceiverRegistrar(this.eventConfigProvider.get());
    }
}
