/*
 * Dagger factory for the storage layer object. It keeps providers for logging, storage
 * directories, filesystem statistics, file creation, tracked output streams, file opening, the
 * Android context, error reporting, configuration, permissions, version information and conversion
 * helpers, and passes them to the DataStorage constructor. It holds no state beyond these
 * providers.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import app.compat.StatFsFactory;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.errors.ErrorListener;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.minonia.android.logging.Logger;
import com.minonia.android.snc.serialization.SncConfigProvider;

/**
 * Builds a DataStorage from twelve held dependencies. Nothing is resolved when the factory is
 * constructed.
 */
public final class SyncServiceFactory implements dagger.internal.Factory {
    /**
     * The fields are grouped differently from the constructor. converterUtil is declared last but
     * is the third argument of both the constructor and DataStorage. appVersionInfo is declared
     * before permissionManager but comes after it. Follow the constructor order, not the
     * declarations, when adding a dependency.
     */
    private final javax.inject.Provider<Logger> logger;
    private final javax.inject.Provider<StorageDirectories> storageDirectories;

    private final javax.inject.Provider<StatFsFactory> statFsFactory;

    private final javax.inject.Provider<FileFactory> fileFactory;
    private final javax.inject.Provider<TrackedFileOutputStreamFactory> trackedFileOutputStreamFactory;
    private final javax.inject.Provider<TrackedFileOpener> trackedFileOpener;
    /**
     * The context is resolved per call like the rest, so each DataStorage gets whatever Context
     * the provider returns at that moment.
     */
    private final javax.inject.Provider<Context> context;
    private final javax.inject.Provider<ErrorListener> errorListener;
    private final javax.inject.Provider<SncConfigProvider> sncConfigProvider;

    private final javax.inject.Provider<AppVersionInfo> appVersionInfo;
    private final javax.inject.Provider<PermissionManager> permissionManager;
    private final javax.inject.Provider<ConverterUtil> converterUtil;

    public SyncServiceFactory(javax.inject.Provider<Logger> logger, javax.inject.Provider<StorageDirectories> storageDirectories, javax.inject.Provider<ConverterUtil> converterUtil, javax.inject.Provider<StatFsFactory> statFsFactory, javax.inject.Provider<FileFactory> fileFactory, javax.inject.Provider<TrackedFileOutputStreamFactory> trackedFileOutputStreamFactory, javax.inject.Provider<TrackedFileOpener> trackedFileOpener, javax.inject.Provider<Context> context, javax.inject.Provider<ErrorListener> errorListener, javax.inject.Provider<SncConfigProvider> sncConfigProvider, javax.inject.Provider<PermissionManager> permissionManager, javax.inject.Provider<AppVersionInfo> appVersionInfo) {
        this.logger = logger;
        this.storageDirectories = storageDirectories;
        this.converterUtil = converterUtil;
        this.statFsFactory = statFsFactory;
        this.fileFactory = fileFactory;
        this.trackedFileOutputStreamFactory = trackedFileOutputStreamFactory;
        this.trackedFileOpener = trackedFileOpener;
        this.context = context;
        this.errorListener = errorListener;
        this.sncConfigProvider = sncConfigProvider;
        this.permissionManager = permissionManager;
        this.appVersionInfo = appVersionInfo;
    }

    /**
     * Returns the DataStorage typed as Object, so a caller needs a cast to use it as a
     * DataStorage.
     */
    @Override
    public Object get() {
        // Every call creates a new DataStorage and calls get() on each holder again. The
        // argument order is positional and matches the constructor order above. permissionManager
        // is passed as the holder itself, not its get() result. Reordering or resolving it changes
        // what DataStorage receives.
        return new DataStorage(this.logger.get(), this.storageDirectories.get(), this.converterUtil.get(), this.statFsFactory.get(), this.fileFactory.get(), this.trackedFileOutputStreamFactory.get(), this.trackedFileOpener.get(), this.context.get(), this.errorListener.get(), this.sncConfigProvider.get(), this.permissionManager, this.appVersionInfo.get());
    }
}
