package com.bridato.syncdrive.android.model.mediastore;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileUriHelper;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that creates a new MediaStoreHelper per get(). The constructor takes the logger
 * provider first, not in field order.
 */
public final class StorageFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<DataStorage> deviceStateHelperProvider;
    private final Provider<FileUriHelper> packageInfoHelperProvider;
    private final Provider<AppVersionInfo> packageNameHelperProvider;
    private final Provider<Logger> logProvider;

    public StorageFactory(Provider<Logger> logProvider, Provider<Context> contextProvider, Provider<DataStorage> deviceStateHelperProvider, Provider<FileUriHelper> packageInfoHelperProvider, Provider<AppVersionInfo> packageNameHelperProvider) {
        this.logProvider = logProvider;
        this.contextProvider = contextProvider;
        this.deviceStateHelperProvider = deviceStateHelperProvider;
        this.packageInfoHelperProvider = packageInfoHelperProvider;
        this.packageNameHelperProvider = packageNameHelperProvider;
    }

    @Override
    public Object get() {
        // Arguments follow the MediaStoreHelper constructor order: logger, context, DataStorage,
        // FileUriHelper, AppVersionInfo.
        return new MediaStoreHelper(this.logProvider.get(), this.contextProvider.get(), this.deviceStateHelperProvider.get(), this.packageInfoHelperProvider.get(), this.packageNameHelperProvider.get());
    }
}
