/*
 * Builds a PrivateFolderThumbnailManager from ten providers through dagger's raw Factory
 * interface. Every provider is resolved at the moment get is called, and the values are passed in
 * constructor order. This class caches nothing, so each get call constructs a new manager. The
 * return type is Object, and callers must cast.
 */
package com.minonia.android.features.privatefolder;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.bridato.syncdrive.android.model.mediastore.DownloadController;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.minonia.android.logging.Logger;
import app.platform.tools.android.compat.LooperUtils;
import app.options.Options;
import app.permission.base.LocalBroadcastHelper;

/**
 * This class is used to provide the PrivateFolderThumbnailManager.
 */
public final class PrivateFolderControllerFactory implements  dagger.internal.Factory {

    /**
     * Android context handed to the manager.
     */
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<LooperUtils> looperUtilsProvider;
    /**
     * A plain String binding is passed as the manager's root path. Because its type is only
     * String, the order among the constructor arguments is what matters.
     */
    private final javax.inject.Provider<String> rootPathProvider;
    private final javax.inject.Provider<ExcludePathsHelper> excludePathsProvider;
    /**
     * Supplies the LocalBroadcastHelper passed as the sixth constructor argument.
     */
    private final javax.inject.Provider<LocalBroadcastHelper> localBroadcastHelperProvider;
    private final javax.inject.Provider<Options> optionsProvider;
    private final javax.inject.Provider<PreferencesStore> preferencesStoreProvider;
    /**
     * Supplies the DownloadController passed to the manager.
     */
    private final javax.inject.Provider<DownloadController> downloadControllerProvider;
    private final javax.inject.Provider<MimeTypeHelper> mimeTypeHelperProvider;

    public PrivateFolderControllerFactory(
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<LooperUtils> looperUtilsProvider,
            javax.inject.Provider<String> rootPathProvider,
            javax.inject.Provider<ExcludePathsHelper> excludePathsProvider,
            javax.inject.Provider<LocalBroadcastHelper> localBroadcastHelperProvider,
            javax.inject.Provider<Options> optionsProvider,
            javax.inject.Provider<PreferencesStore> preferencesStoreProvider,
            javax.inject.Provider<DownloadController> downloadControllerProvider,
            javax.inject.Provider<MimeTypeHelper> mimeTypeHelperProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.rootPathProvider = rootPathProvider;
        this.excludePathsProvider = excludePathsProvider;
        this.localBroadcastHelperProvider = localBroadcastHelperProvider;
        this.optionsProvider = optionsProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.downloadControllerProvider = downloadControllerProvider;
        this.mimeTypeHelperProvider = mimeTypeHelperProvider;
    }

    @Override
    public Object get() {
        // Each get call fetches all ten values again, so providers that return new objects give
        // each manager its own copies.
        return new PrivateFolderThumbnailManager(
                contextProvider.get(),
                loggerProvider.get(),
                looperUtilsProvider.get(),
                rootPathProvider.get(),
                excludePathsProvider.get(),
                localBroadcastHelperProvider.get(),
                optionsProvider.get(),
                preferencesStoreProvider.get(),
                downloadControllerProvider.get(),
                mimeTypeHelperProvider.get());
    }
}
