/*
 * Supplies a DownloadFileActionProvider. Each get asks the injected provider for a
 * UiDownloadFileActionFactory once and wraps it in a new instance, returned as Object for the
 * caller to cast.
 */
package app.di.provider.bridge;

import app.di.provider.UiDownloadFileActionFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceProvider implements Factory {
    private final Provider<UiDownloadFileActionFactory> uiDownloadFileActionFactoryProvider;

    public ServiceProvider(Provider<UiDownloadFileActionFactory> uiDownloadFileActionFactoryProvider) {
        this.uiDownloadFileActionFactoryProvider = uiDownloadFileActionFactoryProvider;
    }

    @Override
    public Object get() {
        return new DownloadFileActionProvider(this.uiDownloadFileActionFactoryProvider.get());
    }

}
