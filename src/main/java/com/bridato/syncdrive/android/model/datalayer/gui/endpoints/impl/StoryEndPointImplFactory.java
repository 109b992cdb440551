/*
 * Dagger factory returning a new StoryEndPointImpl on each get(), with the StoryDescriptionQuery
 * drawn from its Provider at that call; callers must cast the Object result.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import com.bridato.syncdrive.android.model.query.StoryDescriptionQuery;

public final class StoryEndPointImplFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<StoryDescriptionQuery> dataSourceProvider;

    public StoryEndPointImplFactory(javax.inject.Provider<StoryDescriptionQuery> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public Object get() {
        return new StoryEndPointImpl(this.dataSourceProvider.get());
    }
}
