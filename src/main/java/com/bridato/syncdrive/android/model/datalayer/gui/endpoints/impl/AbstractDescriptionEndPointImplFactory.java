/*
 * Dagger factory that builds a new AbstractDescriptionEndPointImpl on every get(), drawing the
 * provider from its Provider at that moment; callers must cast the returned Object.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import com.bridato.syncdrive.android.model.query.SmartAlbumDescriptionProvider;

public final class AbstractDescriptionEndPointImplFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<SmartAlbumDescriptionProvider> dataSourceProvider;

    public AbstractDescriptionEndPointImplFactory(javax.inject.Provider<SmartAlbumDescriptionProvider> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public Object get() {
        return new AbstractDescriptionEndPointImpl(this.dataSourceProvider.get());
    }
}
