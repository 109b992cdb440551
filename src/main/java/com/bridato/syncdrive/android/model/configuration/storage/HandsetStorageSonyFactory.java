/*
 * Dagger-style factory whose get() builds a new HandsetStorageSony from five providers, resolving
 * each one on every call. The resolved HandsetStorageOther becomes that object's fallback, which
 * it uses whenever the SD reflection route gives no usable result. Unlike HandsetStorageFactory,
 * the providers here are ordered with the fallback last.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import android.content.Context;

import com.minonia.android.logging.Logger;
import app.compat.EnvironmentProvider;
import core.platform.support.storage.path.StoragePathHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HandsetStorageSonyFactory implements Factory {
    private final Provider<Logger> logger;

    private final Provider<EnvironmentProvider> environmentProvider;

    private final Provider<Context> context;

    private final Provider<StoragePathHelper> storageConfig;

    private final Provider<HandsetStorageOther> handsetStorageOther;

    public HandsetStorageSonyFactory(
            Provider<Logger> logger,
            Provider<EnvironmentProvider> environmentProvider,
            Provider<Context> context,
            Provider<StoragePathHelper> storageConfig,
            Provider<HandsetStorageOther> handsetStorageOther) {
        this.logger = logger;
        this.environmentProvider = environmentProvider;
        this.context = context;
        this.storageConfig = storageConfig;
        this.handsetStorageOther = handsetStorageOther;
    }

    @Override
    public Object get() {
        // Positional arguments must follow the HandsetStorageSony constructor order, so
        // handsetStorageOther goes last as fallbackStorage.
        return new HandsetStorageSony(
                logger.get(),
                environmentProvider.get(),
                context.get(),
                storageConfig.get(),
                handsetStorageOther.get());
    }
}
