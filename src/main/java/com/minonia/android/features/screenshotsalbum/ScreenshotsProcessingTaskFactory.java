/*
 * Supplies ScreenshotsProcessingTask for dependency injection from six providers. The constructor
 * only stores them; get() resolves all six on each call and builds a new task from the results in
 * constructor order.
 */
package com.minonia.android.features.screenshotsalbum;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.android.screenshots.contract.ScreenshotsAlbumItemActions;

/**
 * Implements dagger.internal.Factory, which extends javax.inject.Provider, so injection code
 * obtains the task through get().
 */
public final class ScreenshotsProcessingTaskFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<Context> contextProvider;
    /**
     * Despite its field name, this holds the DispatcherProvider provider. It is the last
     * constructor parameter and the last argument forwarded by get().
     */
    private final javax.inject.Provider<DispatcherProvider> coroutinesProvider;
    private final javax.inject.Provider<ScreenshotsAlbumItemActions> screenshotsAlbumItemActionsProvider;
    private final javax.inject.Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider;
    private final javax.inject.Provider<PreferenceManager> preferenceManagerProvider;

    /**
     * Arguments are stored by position and forwarded by get() in this same order, so the order
     * must match ScreenshotsProcessingTask's constructor.
     */
    public ScreenshotsProcessingTaskFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider, javax.inject.Provider<PreferenceManager> preferenceManagerProvider, javax.inject.Provider<ScreenshotsAlbumItemActions> screenshotsAlbumItemActionsProvider, javax.inject.Provider<DispatcherProvider> coroutinesProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.vaultDatabaseHelperProvider = vaultDatabaseHelperProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.screenshotsAlbumItemActionsProvider = screenshotsAlbumItemActionsProvider;
        this.coroutinesProvider = coroutinesProvider;
    }

    @Override
    public ScreenshotsProcessingTask get() {
        // Each call resolves every provider again and constructs a separate task, so two calls
        // never share a task. If any provider throws, no task is created.
        return new ScreenshotsProcessingTask(this.loggerProvider.get(), this.contextProvider.get(), this.vaultDatabaseHelperProvider.get(), this.preferenceManagerProvider.get(), this.screenshotsAlbumItemActionsProvider.get(), this.coroutinesProvider.get());
    }
}
