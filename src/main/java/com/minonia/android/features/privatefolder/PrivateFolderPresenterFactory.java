/*
 * Builds a PrivateFolderUsageProvider around one PrivateFolderSyncHelper. That helper is fetched
 * from the provider on each get call, and it is the type PrivateFolderDataSourceFactory
 * constructs.
 */
package com.minonia.android.features.privatefolder;

/**
 * This class is used to provide the PrivateFolderUsageProvider.
 */
public final class PrivateFolderPresenterFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<PrivateFolderSyncHelper> dataSourceProvider;

    public PrivateFolderPresenterFactory(javax.inject.Provider<PrivateFolderSyncHelper> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public Object get() {
        return new PrivateFolderUsageProvider(dataSourceProvider.get());
    }
}
