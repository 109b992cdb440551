/*
 * Dagger factory that creates a new StoryItemEndPointImpl per get(), resolving the
 * StoryDescriptionProvider from its Provider at each call; callers must cast the Object result.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import com.bridato.syncdrive.android.model.query.StoryDescriptionProvider;

public final class StoryItemEndPointImplFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<StoryDescriptionProvider> dataSourceProvider;

    public StoryItemEndPointImplFactory(javax.inject.Provider<StoryDescriptionProvider> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public Object get() {
        return new StoryItemEndPointImpl(this.dataSourceProvider.get());
    }
}
