package provider.gateway.network;

import provider.gateway.callback.AtpCallback;
import app.text.TextComparer;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.NetworkManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new AtpAuthHandler per get(). All four dependencies are resolved at call time.
 * cacheProvider supplies the AtpCallback, which is passed third, after the logger and TextComparer
 * and before the NetworkManager.
 */
public final class NetworkGatewayProviderFactory implements Factory<AtpAuthHandler> {

    private final Provider<Logger> logProvider;
    private final Provider<TextComparer> featureSettingsProvider;
    private final Provider<AtpCallback> cacheProvider;
    private final Provider<NetworkManager> networkProvider;

    public NetworkGatewayProviderFactory(Provider<Logger> logProvider,
                                         Provider<TextComparer> featureSettingsProvider,
                                         Provider<AtpCallback> cacheProvider,
                                         Provider<NetworkManager> networkProvider) {

        this.logProvider = logProvider;
        this.featureSettingsProvider = featureSettingsProvider;
        this.cacheProvider = cacheProvider;
        this.networkProvider = networkProvider;
    }

    @Override
    public AtpAuthHandler get() {
        final Logger logger = logProvider.get();
        final TextComparer textComparer = featureSettingsProvider.get();
        final AtpCallback cache = cacheProvider.get();
        final NetworkManager networkManager = networkProvider.get();
        return new AtpAuthHandler(logger, textComparer, cache, networkManager);
    }
}
