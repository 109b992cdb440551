package com.bridato.syncdrive.android.model.mediastore;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileFactory;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputStreamFactory;
import com.minonia.android.logging.Logger;

import app.compat.OreoChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new MediaStoreFileManagerImpl on every get(). Nothing is cached
 * here, so any sharing has to come from the component's scoping.
 */
public final class DataModelFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<OreoChecker> settingsProvider;
    private final Provider<Logger> logProvider;
    private final Provider<DataStorage> deviceStateHelperProvider;
    private final Provider<StorageDirectories> configProvider;
    private final Provider<TrackedFileOutputStreamFactory> syncSettingsProvider;
    private final Provider<FileFactory> syncHelperProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<MediaStoreHelper> storageFactoryProvider;

    public DataModelFactory(Provider<Context> contextProvider, Provider<OreoChecker> settingsProvider, Provider<Logger> logProvider, Provider<DataStorage> deviceStateHelperProvider, Provider<StorageDirectories> configProvider, Provider<TrackedFileOutputStreamFactory> syncSettingsProvider, Provider<FileFactory> syncHelperProvider, Provider<ApiConfigManager> apiConfigManagerProvider, Provider<MediaStoreHelper> storageFactoryProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.logProvider = logProvider;
        this.deviceStateHelperProvider = deviceStateHelperProvider;
        this.configProvider = configProvider;
        this.syncSettingsProvider = syncSettingsProvider;
        this.syncHelperProvider = syncHelperProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.storageFactoryProvider = storageFactoryProvider;
    }

    /**
     * Because this implements the raw Factory type, callers receive an Object and must cast it to
     * MediaStoreFileManagerImpl.
     */
    @Override
    public Object get() {
        // Argument order must match the MediaStoreFileManagerImpl constructor. Each provider is
        // resolved again on every call.
        return new MediaStoreFileManagerImpl(this.contextProvider.get(), this.settingsProvider.get(), this.logProvider.get(), this.deviceStateHelperProvider.get(), this.configProvider.get(), this.syncSettingsProvider.get(), this.syncHelperProvider.get(), this.apiConfigManagerProvider.get(), this.storageFactoryProvider.get());
    }
}
