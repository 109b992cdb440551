/*
 * Dagger factory that wraps the provided NetworkManager in a new ErrorBodyParser on every get()
 * call. Nothing is cached between calls.
 */
package com.bridato.syncdrive.android.model.datalayer.api.metadata;

public final class ErrorBodyParserFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<com.minonia.android.network.NetworkManager> networkProvider;

    public ErrorBodyParserFactory(javax.inject.Provider<com.minonia.android.network.NetworkManager> networkProvider) {
        super();
        this.networkProvider = networkProvider;
    }

    @Override
    public Object get() {
        return new ErrorBodyParser(networkProvider.get());
    }
}
