/*
 * Dagger factory that builds a new MediaStoreHelper on each get() from five injected providers,
 * which are resolved at call time and not cached.
 */
package com.bridato.syncdrive.android.model.mediastore;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileUriHelper;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorageFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<DataStorage> dataStorageProvider;
    private final Provider<FileUriHelper> fileUriHelperProvider;
    private final Provider<AppVersionInfo> appVersionInfoProvider;
    private final Provider<Logger> loggerProvider;

    /**
     * The logger comes first here, unlike the field order. get() passes the values in this same
     * order, matching MediaStoreHelper's constructor parameters.
     */
    public StorageFactory(Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<DataStorage> dataStorageProvider, Provider<FileUriHelper> fileUriHelperProvider, Provider<AppVersionInfo> appVersionInfoProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.dataStorageProvider = dataStorageProvider;
        this.fileUriHelperProvider = fileUriHelperProvider;
        this.appVersionInfoProvider = appVersionInfoProvider;
    }

    @Override
    public Object get() {
        // Returns Object through the raw Factory type, so callers cast the result to
        // MediaStoreHelper.
        return new MediaStoreHelper(this.loggerProvider.get(), this.contextProvider.get(), this.dataStorageProvider.get(), this.fileUriHelperProvider.get(), this.appVersionInfoProvider.get());
    }
}
