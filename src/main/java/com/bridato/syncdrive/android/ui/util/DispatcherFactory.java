/*
 * Supplies DeeplinkHandlersRegistrar objects to Dagger's graph, pairing a DeepLinkRouter with the
 * injected set of DeepLinkHandler objects. Both providers are resolved on each get(), so every
 * registrar receives the set as the provider yields it then.
 */
package com.bridato.syncdrive.android.ui.util;

import app.deeplink.DeepLinkRouter;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DispatcherFactory implements Factory<DeeplinkHandlersRegistrar> {
    private final Provider<DeepLinkRouter> deepLinkRouterProvider;
    private final Provider<Set<DeepLinkRouter.DeepLinkHandler>> setProvider;

    public DispatcherFactory(Provider<DeepLinkRouter> deepLinkRouterProvider, Provider<Set<DeepLinkRouter.DeepLinkHandler>> setProvider) {
        this.deepLinkRouterProvider = deepLinkRouterProvider;
        this.setProvider = setProvider;
    }

    @Override
    public DeeplinkHandlersRegistrar get() {
        return new DeeplinkHandlersRegistrar(this.deepLinkRouterProvider.get(), this.setProvider.get());
    }
}
