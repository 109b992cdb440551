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
 * Dagger factory. Each call to get builds a new LocalDescriptionItemsUtils from the current value
 * of every provider.
 */
public final class LocalDescriptionItemsUtilsProvider implements Factory<LocalDescriptionItemsUtils> {
    private final Provider<Logger> loggerProvider;
    private final Provider<ExcludePathsHelper> excludePathsProvider;
    private final Provider<SyncSettingsManager> settingsProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<LocalDescriptionSource> cursorReaderProvider;
    private final Provider<MediaUriHelper> cursorCloserProvider;
    private final Provider<SyncState> cancellationProvider;
    private final Provider<LocalFileBrowserFactory> fileSearcherProvider;
    private final Provider<BackupManager> syncControllerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<MediaStoreHelper> sessionSettingsProvider;

    public LocalDescriptionItemsUtilsProvider(Provider<Logger> loggerProvider, Provider<ExcludePathsHelper> excludePathsProvider,
                                              Provider<SyncSettingsManager> settingsProvider, Provider<ApiConfigManager> apiConfigProvider, Provider<LocalDescriptionSource> cursorReaderProvider,
                                              Provider<MediaUriHelper> cursorCloserProvider, Provider<SyncState> cancellationProvider,
                                              Provider<LocalFileBrowserFactory> fileSearcherProvider,
                                              Provider<BackupManager> syncControllerProvider, Provider<Context> contextProvider, Provider<MediaStoreHelper> sessionSettingsProvider) {
        this.loggerProvider = loggerProvider;
        this.excludePathsProvider = excludePathsProvider;
        this.settingsProvider = settingsProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.cursorReaderProvider = cursorReaderProvider;
        this.cursorCloserProvider = cursorCloserProvider;
        this.cancellationProvider = cancellationProvider;
        this.fileSearcherProvider = fileSearcherProvider;
        this.syncControllerProvider = syncControllerProvider;
        this.contextProvider = contextProvider;
        this.sessionSettingsProvider = sessionSettingsProvider;
    }

    @Override
    public LocalDescriptionItemsUtils get() {
        // The arguments must follow the constructor's order. All eleven parameter types are
        // distinct, so a swapped argument fails to compile rather than wiring the wrong
        // dependency.
        return new LocalDescriptionItemsUtils(loggerProvider.get(), excludePathsProvider.get(),
                settingsProvider.get(), apiConfigProvider.get(), cursorReaderProvider.get(),
                cursorCloserProvider.get(), cancellationProvider.get(), fileSearcherProvider.get(),
                syncControllerProvider.get(), contextProvider.get(), sessionSettingsProvider.get());
    }
}
