/*
 * Dagger factory for LocalDescriptionItemsUtils. Unlike the session factory provider, get resolves
 * all eleven providers at once and passes the resulting instances to the constructor. Each call
 * therefore yields a new LocalDescriptionItemsUtils built from whatever those providers return at
 * that moment, including the SyncState it will poll for cancellation.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.LocalFileBrowserFactory;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionSource;
import com.bridato.syncdrive.android.model.gui.description.local.MediaUriHelper;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Holds only providers; nothing is resolved until get is called.
 */
public final class LocalDescriptionItemsUtilsProvider implements Factory<LocalDescriptionItemsUtils> {
    private final Provider<Logger> loggerProvider;
    private final Provider<ExcludePathsHelper> excludePathsProvider;
    private final Provider<SyncSettingsManager> settingsProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<LocalDescriptionSource> localDescriptionSourceProvider;
    private final Provider<MediaUriHelper> mediaUriHelperProvider;
    /**
     * The SyncState given here becomes the utilities' cancellation field, so a cancel is seen only
     * if the code that cancels uses the same instance.
     */
    private final Provider<SyncState> syncStateProvider;
    private final Provider<LocalFileBrowserFactory> localFileBrowserFactoryProvider;
    private final Provider<BackupManager> backupManagerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

    /**
     * The parameters come in the same order as the LocalDescriptionItemsUtils constructor, and get
     * forwards them in that order.
     */
    public LocalDescriptionItemsUtilsProvider(Provider<Logger> loggerProvider, Provider<ExcludePathsHelper> excludePathsProvider,
                                              Provider<SyncSettingsManager> settingsProvider, Provider<ApiConfigManager> apiConfigProvider, Provider<LocalDescriptionSource> localDescriptionSourceProvider,
                                              Provider<MediaUriHelper> mediaUriHelperProvider, Provider<SyncState> syncStateProvider,
                                              Provider<LocalFileBrowserFactory> localFileBrowserFactoryProvider,
                                              Provider<BackupManager> backupManagerProvider, Provider<Context> contextProvider, Provider<MediaStoreHelper> mediaStoreHelperProvider) {
        this.loggerProvider = loggerProvider;
        this.excludePathsProvider = excludePathsProvider;
        this.settingsProvider = settingsProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.localDescriptionSourceProvider = localDescriptionSourceProvider;
        this.mediaUriHelperProvider = mediaUriHelperProvider;
        this.syncStateProvider = syncStateProvider;
        this.localFileBrowserFactoryProvider = localFileBrowserFactoryProvider;
        this.backupManagerProvider = backupManagerProvider;
        this.contextProvider = contextProvider;
        this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    }

    @Override
    public LocalDescriptionItemsUtils get() {
        // The description source is used as the cursor reader and the URI helper as the cursor
        // closer. Each get returns a distinct object even when every provider hands back a shared
        // instance.
        return new LocalDescriptionItemsUtils(loggerProvider.get(), excludePathsProvider.get(),
                settingsProvider.get(), apiConfigProvider.get(), localDescriptionSourceProvider.get(),
                mediaUriHelperProvider.get(), syncStateProvider.get(), localFileBrowserFactoryProvider.get(),
                backupManagerProvider.get(), contextProvider.get(), mediaStoreHelperProvider.get());
    }
}
