/*
 * Builds a new AtpAuthManager on each get() from an auth handler, a logger and a TextComparer
 * resolved at that moment, plus the AtpApi provider itself. NetworkGatewayProviderFactory can
 * supply the handler, and this factory can in turn supply GatewayProviderFactory.
 */
package provider.gateway.network;

import provider.gateway.api.AtpApi;
import app.text.TextComparer;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GatewayFactory implements Factory<AtpAuthManager> {

    private final Provider<AtpApi> atpApiProvider;
    private final Provider<AtpAuthHandler> atpAuthHandlerProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<TextComparer> textComparerProvider;

    public GatewayFactory(Provider<AtpApi> atpApiProvider,
                          Provider<AtpAuthHandler> atpAuthHandlerProvider,
                          Provider<Logger> loggerProvider,
                          Provider<TextComparer> textComparerProvider) {

        this.atpApiProvider = atpApiProvider;
        this.atpAuthHandlerProvider = atpAuthHandlerProvider;
        this.loggerProvider = loggerProvider;
        this.textComparerProvider = textComparerProvider;
    }

    @Override
    public AtpAuthManager get() {
       // Only three providers are called here. This factory never calls atpApiProvider.get(), so
       // building the manager creates no AtpAuthHandler-side AtpApi instance.
       final AtpAuthHandler atpAuthHandler = atpAuthHandlerProvider.get();
       final Logger logger = loggerProvider.get();
       final TextComparer comparer = textComparerProvider.get();
       // The API is handed over as a provider, not as an instance
       return new AtpAuthManager(atpApiProvider, atpAuthHandler, logger, comparer);
    }
}
