package com.minonia.android.features.privatefolder;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.bridato.syncdrive.android.model.mediastore.DownloadController;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.minonia.android.logging.Logger;
import core.shared.common.app.compat.PathHelper;
import app.options.Options;
import app.permission.base.LocalBroadcastHelper;

/**
 * This class is used to provide the PrivateFolderThumbnailManager.
 */
public final class PrivateFolderControllerFactory implements  e.b.d_2 {

    private final f.a.a<Context> contextProvider;
    private final f.a.a<Logger> preferencesProvider;
    private final f.a.a<PathHelper> pathHelperProvider;
    private final f.a.a<String> rootPathProvider;
    private final f.a.a<ExcludePathsHelper> excludePathsProvider;
    private final f.a.a<LocalBroadcastHelper> fileFilterProvider;
    private final f.a.a<Options> storageProvider;
    private final f.a.a<PreferencesStore> stateProvider;
    private final f.a.a<DownloadController> eventProvider;
    private final f.a.a<MimeTypeHelper> taskProvider;

    public PrivateFolderControllerFactory(
            f.a.a<Context> contextProvider,
            f.a.a<Logger> preferencesProvider,
            f.a.a<PathHelper> pathHelperProvider,
            f.a.a<String> rootPathProvider,
            f.a.a<ExcludePathsHelper> excludePathsProvider,
            f.a.a<LocalBroadcastHelper> fileFilterProvider,
            f.a.a<Options> storageProvider,
            f.a.a<PreferencesStore> stateProvider,
            f.a.a<DownloadController> eventProvider,
            f.a.a<MimeTypeHelper> taskProvider) {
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
