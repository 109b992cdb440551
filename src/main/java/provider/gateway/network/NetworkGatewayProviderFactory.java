/*
 * Sits at the bottom of the gateway chain in this document. Its output can fill GatewayFactory's
 * handler provider, whose manager feeds GatewayProviderFactory and, through it,
 * ServiceProviderFactory. When the chain is wired that way and left unscoped, one AuthManager
 * request builds one new AtpAuthHandler through this class.
 */
package provider.gateway.network;

import provider.gateway.callback.AtpCallback;
import app.text.TextComparer;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.NetworkManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new AtpAuthHandler per get(). All four dependencies are resolved at call time.
 * atpCallbackProvider supplies the AtpCallback, which is passed third, after the logger and TextComparer
 * and before the NetworkManager.
 */
public final class NetworkGatewayProviderFactory implements Factory<AtpAuthHandler> {

    private final Provider<Logger> loggerProvider;
    private final Provider<TextComparer> textComparerProvider;
    private final Provider<AtpCallback> atpCallbackProvider;
    private final Provider<NetworkManager> networkProvider;

    /**
     * Keeps the providers without resolving them, so a failure in any dependency shows up at
     * get(), not at construction.
     */
    public NetworkGatewayProviderFactory(Provider<Logger> loggerProvider,
                                         Provider<TextComparer> textComparerProvider,
                                         Provider<AtpCallback> atpCallbackProvider,
                                         Provider<NetworkManager> networkProvider) {

        this.loggerProvider = loggerProvider;
        this.textComparerProvider = textComparerProvider;
        this.atpCallbackProvider = atpCallbackProvider;
        this.networkProvider = networkProvider;
    }

    @Override
    public AtpAuthHandler get() {
        // If one provider throws, the providers after it are never called and no handler is built.
        final Logger logger = loggerProvider.get();
        final TextComparer textComparer = textComparerProvider.get();
        final AtpCallback atpCallback = atpCallbackProvider.get();
        final NetworkManager networkManager = networkProvider.get();
        return new AtpAuthHandler(logger, textComparer, atpCallback, networkManager);
    }
}
