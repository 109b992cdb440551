/*
 * Supplies the AnalyticsReceiverRegistrar by asking the wrapped provider and passing the result
 * through CoreUtils.requireNonNullWith before returning it. The module instance is only stored,
 * and whether a new registrar comes back each time depends on the provider.
 */
package printservice.analytics.di;

import analytics.event.AnalyticsReceiverRegistrar;
import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsReceiverModule_ProvideReceiverFactory implements Factory<AnalyticsReceiverRegistrar> {

    private final AnalyticsReceiverModule module;
    private final Provider<AnalyticsReceiverRegistrar> receiverProvider;

    public AnalyticsReceiverModule_ProvideReceiverFactory(AnalyticsReceiverModule module, Provider<AnalyticsReceiverRegistrar> provider) {
        this.module = module;
        this.receiverProvider = provider;
    }

    @Override
    public AnalyticsReceiverRegistrar get() {
        final AnalyticsReceiverRegistrar registrar = this.receiverProvider.get();

        CoreUtils.requireNonNullWith(registrar, "Cannot return null from a non-@Nullable @Provides method");
        return registrar;
    }
}
