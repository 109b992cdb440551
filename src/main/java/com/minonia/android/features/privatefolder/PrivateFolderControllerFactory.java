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

    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> preferencesProvider;
    private final javax.inject.Provider<LooperUtils> pathHelperProvider;
    private final javax.inject.Provider<String> rootPathProvider;
    private final javax.inject.Provider<ExcludePathsHelper> excludePathsProvider;
    private final javax.inject.Provider<LocalBroadcastHelper> fileFilterProvider;
    private final javax.inject.Provider<Options> storageProvider;
    private final javax.inject.Provider<PreferencesStore> stateProvider;
    private final javax.inject.Provider<DownloadController> eventProvider;
    private final javax.inject.Provider<MimeTypeHelper> taskProvider;

    public PrivateFolderControllerFactory(
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<Logger> preferencesProvider,
            javax.inject.Provider<LooperUtils> pathHelperProvider,
            javax.inject.Provider<String> rootPathProvider,
            javax.inject.Provider<ExcludePathsHelper> excludePathsProvider,
            javax.inject.Provider<LocalBroadcastHelper> fileFilterProvider,
            javax.inject.Provider<Options> storageProvider,
            javax.inject.Provider<PreferencesStore> stateProvider,
            javax.inject.Provider<DownloadController> eventProvider,
            javax.inject.Provider<MimeTypeHelper> taskProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.pathHelperProvider = pathHelperProvider;
        this.rootPathProvider = rootPathProvider;
        this.excludePathsProvider = excludePathsProvider;
        this.fileFilterProvider = fileFilterProvider;
        this.storageProvider = storageProvider;
        this.stateProvider = stateProvider;
        this.eventProvider = eventProvider;
        this.taskProvider = taskProvider;
    }

    /**
     * Every call builds a new PrivateFolderThumbnailManager and resolves all ten providers at that
     * moment. The arguments follow the field order, with the Logger second. The result is returned
     * as Object, so callers must cast it to PrivateFolderThumbnailManager.
     */
    @Override
    public Object get() {
        return new PrivateFolderThumbnailManager(
                contextProvider.get(),
                preferencesProvider.get(),
                pathHelperProvider.get(),
                rootPathProvider.get(),
                excludePathsProvider.get(),
                fileFilterProvider.get(),
                storageProvider.get(),
                stateProvider.get(),
                eventProvider.get(),
                taskProvider.get());
    }
}
