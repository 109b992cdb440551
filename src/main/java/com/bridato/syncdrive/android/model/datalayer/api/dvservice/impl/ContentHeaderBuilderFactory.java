/*
 * Dagger factory: each get() takes a RequestHeaders from its provider and returns a new
 * ContentHeaderBuilder, so this class keeps no builder instance.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl;

import com.bridato.syncdrive.android.model.network.RequestHeaders;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContentHeaderBuilderFactory implements Factory {

    private final Provider<RequestHeaders> requestHeadersProvider;

    public ContentHeaderBuilderFactory(
            Provider<RequestHeaders> requestHeadersProvider) {
        this.requestHeadersProvider = requestHeadersProvider;
    }

    @Override
    public Object get() {
        return new ContentHeaderBuilder(
                requestHeadersProvider.get());
    }
}
