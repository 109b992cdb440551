/*
 * Creates a new LocalFileBrowser on each create call, resolving its collaborators from injected
 * providers at that moment. Every provider except the exclude-paths one is resolved with get() per
 * call; that one is passed through unresolved, so the browser resolves it only when exclusion is
 * enabled. The caller supplies the cancellation endpoint and the exclusion switch, so each browser
 * is bound to one cancellable request.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import android.content.ContentResolver;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.CancelableEndPoint;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionFactory;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.minonia.android.logging.Logger;

public class LocalFileBrowserFactory {
    private final javax.inject.Provider<Logger> logger;

    private final javax.inject.Provider<ApiConfigManager> apiConfigManager;

    private final javax.inject.Provider<ContentResolver> contentResolver;

    private final javax.inject.Provider<StorageDirectories> storageConfig;

    private final javax.inject.Provider<DataStorage> storagePathHelper;

    /**
     * Kept as a provider rather than a value so a helper is only obtained for browsers with
     * exclusion enabled.
     */
    private final javax.inject.Provider<ExcludePathsHelper> excludePathsHelper;

    private final javax.inject.Provider<LocalDescriptionFactory> localDescriptionFactory;

    public LocalFileBrowserFactory(javax.inject.Provider<Logger> logger, javax.inject.Provider<ContentResolver> contentResolver,
                                   javax.inject.Provider<ApiConfigManager> apiConfigManager, javax.inject.Provider<StorageDirectories> storageConfig,
                                   javax.inject.Provider<DataStorage> storagePathHelper, javax.inject.Provider<ExcludePathsHelper> excludePathsHelper,
                                   javax.inject.Provider<LocalDescriptionFactory> localDescriptionFactory) {
        this.logger = logger;
        this.contentResolver = contentResolver;
        this.apiConfigManager = apiConfigManager;
        this.storageConfig = storageConfig;
        this.storagePathHelper = storagePathHelper;
        this.excludePathsHelper = excludePathsHelper;
        this.localDescriptionFactory = localDescriptionFactory;
    }

    /**
     * Each call returns a distinct browser; whether the collaborators it receives are shared
     * depends on the providers' own scoping.
     */
    public LocalFileBrowser create(CancelableEndPoint cancelableEndPoint, boolean excludePathsEnabled) {
        return new LocalFileBrowser(logger.get(), contentResolver.get(), apiConfigManager.get(), storageConfig.get(),
                storagePathHelper.get(), excludePathsHelper, localDescriptionFactory.get(), cancelableEndPoint, excludePathsEnabled);
    }
}
