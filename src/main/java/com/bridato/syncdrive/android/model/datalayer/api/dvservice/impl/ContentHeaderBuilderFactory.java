package com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl;

import com.bridato.syncdrive.android.model.network.RequestHeaders;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory; each get() creates a new ContentHeaderBuilder with the provider's current
 * RequestHeaders.
 */
public final class ContentHeaderBuilderFactory implements Factory {

    private final Provider<RequestHeaders> networkClientProvider;

    public ContentHeaderBuilderFactory(
            Provider<RequestHeaders> networkClientProvider) {
        this.networkClientProvider = networkClientProvider;
    }

    @Override
    public Object get() {
        return new ContentHeaderBuilder(
                networkClientProvider.get());
    }
}
