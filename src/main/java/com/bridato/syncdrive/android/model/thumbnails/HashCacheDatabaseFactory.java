/*
 * Dagger factory that builds HashCacheDatabase instances from ten injected providers, one for each
 * constructor argument. The constructor only stores the providers. Each get() then asks every
 * provider for a value and passes the ten values straight to the HashCacheDatabase constructor. No
 * instance is kept between calls, so each result has its own lock, close handler and database
 * helper. Any scoping or sharing of the result is left to whatever calls get().
 */
package com.bridato.syncdrive.android.model.thumbnails;

import android.content.Context;

import app.platform.tools.android.compat.LooperUtils;
import app.options.Options;
import app.permission.base.LocalBroadcastHelper;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.mediastore.DownloadController;
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.minonia.android.logging.Logger;

public final class HashCacheDatabaseFactory implements dagger.internal.Factory {
    /**
     * The ten provider fields below follow the HashCacheDatabase constructor's parameter order one
     * for one.
     */
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<LooperUtils> looperUtilsProvider;
    private final javax.inject.Provider<String> stringProvider;
    private final javax.inject.Provider<ExcludePathsHelper> excludePathsHelperProvider;
    private final javax.inject.Provider<LocalBroadcastHelper> broadcastHelperProvider;
    private final javax.inject.Provider<Options> optionsProvider;
    private final javax.inject.Provider<PreferencesStore> preferencesProvider;
    private final javax.inject.Provider<DownloadController> downloadControllerProvider;
    private final javax.inject.Provider<MimeTypeHelper> mimeTypeHelperProvider;

    /**
     * No provider is called here, so every dependency is fetched afresh at each get() call rather
     * than once at construction.
     */
    public HashCacheDatabaseFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<LooperUtils> looperUtilsProvider, javax.inject.Provider<String> stringProvider, javax.inject.Provider<ExcludePathsHelper> excludePathsHelperProvider, javax.inject.Provider<LocalBroadcastHelper> broadcastHelperProvider, javax.inject.Provider<Options> optionsProvider, javax.inject.Provider<PreferencesStore> preferencesProvider, javax.inject.Provider<DownloadController> downloadControllerProvider, javax.inject.Provider<MimeTypeHelper> mimeTypeHelperProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.stringProvider = stringProvider;
        this.excludePathsHelperProvider = excludePathsHelperProvider;
        this.broadcastHelperProvider = broadcastHelperProvider;
        this.optionsProvider = optionsProvider;
        this.preferencesProvider = preferencesProvider;
        this.downloadControllerProvider = downloadControllerProvider;
        this.mimeTypeHelperProvider = mimeTypeHelperProvider;
    }

    /**
     * Every call constructs a new HashCacheDatabase with its own lock, handler and database
     * helper; nothing is cached here. Arguments follow the constructor's order: stringProvider
     * yields the database name, and a null from looperUtilsProvider makes construction throw.
     */
    @Override
    public Object get() {
        return new HashCacheDatabase(this.contextProvider.get(),
                this.loggerProvider.get(),
                this.looperUtilsProvider.get(),
                this.stringProvider.get(),
                this.excludePathsHelperProvider.get(),
                this.broadcastHelperProvider.get(),
                this.optionsProvider.get(),
                this.preferencesProvider.get(),
                this.downloadControllerProvider.get(),
                this.mimeTypeHelperProvider.get());
    }

}
