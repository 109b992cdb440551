package provider.gateway.network;

import provider.gateway.api.AtpApi;
import app.text.TextComparer;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new AtpAuthManager per get(). Only the API stays behind a provider, so when and how
 * often it is obtained is left to AtpAuthManager.
 */
public final class GatewayFactory implements Factory<AtpAuthManager> {

    private final Provider<AtpApi> cacheProvider;
    private final Provider<AtpAuthHandler> helperProvider;
    private final Provider<Logger> logProvider;
    private final Provider<TextComparer> featureSettingsProvider;

    public GatewayFactory(Provider<AtpApi> cacheProvider,
                          Provider<AtpAuthHandler> helperProvider,
                          Provider<Logger> logProvider,
                          Provider<TextComparer> featureSettingsProvider) {

        this.cacheProvider = cacheProvider;
        this.helperProvider = helperProvider;
        this.logProvider = logProvider;
        this.featureSettingsProvider = featureSettingsProvider;
    }

    @Override
    public AtpAuthManager get() {
       // The API is handed over as a provider, not as an instance
       final Provider<AtpApi> api = cacheProvider;
       // These dependencies are resolved now, once per get().
       final AtpAuthHandler helper = helperProvider.get();
       final Logger logger = logProvider.get();
       final TextComparer comparer = featureSettingsProvider.get();
       return new AtpAuthManager(api, helper, logger, comparer);
    }
}
