/*
 * Dagger-style factory whose get() calls get() on each of its five providers and passes the
 * results to the constructor of a new SdCardStorage. Nothing is cached here, so every get() builds
 * a separate instance. The HandsetStorageOther it passes is a separate strategy that SdCardStorage
 * receives alongside the Android context and path helper.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import android.content.Context;

import com.minonia.android.logging.Logger;
import app.compat.EnvironmentProvider;
import core.platform.support.storage.path.StoragePathHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HandsetStorageFactory implements Factory {
    private final Provider<Logger> logger;

    private final Provider<HandsetStorageOther> handsetStorageOther;

    private final Provider<EnvironmentProvider> environmentProvider;

    private final Provider<Context> context;

    private final Provider<StoragePathHelper> storageConfig;

    public HandsetStorageFactory(
            Provider<Logger> logger,
            Provider<HandsetStorageOther> handsetStorageOther,
            Provider<EnvironmentProvider> environmentProvider,
            Provider<Context> context,
            Provider<StoragePathHelper> storageConfig) {
        this.logger = logger;
        this.handsetStorageOther = handsetStorageOther;
        this.environmentProvider = environmentProvider;
        this.context = context;
        this.storageConfig = storageConfig;
    }

    @Override
    public Object get() {
        // The argument order must match the SdCardStorage constructor. Here the storageConfig
        // provider supplies the StoragePathHelper parameter.
        return new SdCardStorage(
                logger.get(),
                handsetStorageOther.get(),
                environmentProvider.get(),
                context.get(),
                storageConfig.get());
    }
}
