package com.bridato.syncdrive.android.model.thumbnails;

import android.content.Context;

import app.compat.CompatItemH;
import app.options.Options;
import app.permission.base.LocalBroadcastHelper;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.mediastore.DownloadController;
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.minonia.android.logging.Logger;

/**
 * Builds HashCacheDatabase instances from ten injected fields.
 */
public final class HashCacheDatabaseFactory implements e.b.d_2 {
    private final f.a.a<Context> contextProvider;
    private final f.a.a<Logger> loggerProvider;
    private final f.a.a<CompatItemH> compatProvider;
    private final f.a.a<String> stringProvider;
    private final f.a.a<ExcludePathsHelper> excludePathsHelperProvider;
    private final f.a.a<LocalBroadcastHelper> broadcastHelperProvider;
    private final f.a.a<Options> optionsProvider;
    private final f.a.a<PreferencesStore> preferencesProvider;
    private final f.a.a<DownloadController> downloadControllerProvider;
    private final f.a.a<MimeTypeHelper> mimeTypeHelperProvider;

    /**
     * Each argument is only stored; none is read until get().
     */
    public HashCacheDatabaseFactory(f.a.a<Context> contextProvider, f.a.a<Logger> loggerProvider, f.a.a<CompatItemH> compatProvider, f.a.a<String> stringProvider, f.a.a<ExcludePathsHelper> excludePathsHelperProvider, f.a.a<LocalBroadcastHelper> broadcastHelperProvider, f.a.a<Options> optionsProvider, f.a.a<PreferencesStore> preferencesProvider, f.a.a<DownloadController> downloadControllerProvider, f.a.a<MimeTypeHelper> mimeTypeHelperProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.compatProvider = compatProvider;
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
     * yields the database name, and a null from compatProvider makes construction throw.
     */
    @Override
    public Object get() {
        return new HashCacheDatabase(this.contextProvider.get(),
                this.loggerProvider.get(),
                this.compatProvider.get(),
                this.stringProvider.get(),
                this.excludePathsHelperProvider.get(),
                this.broadcastHelperProvider.get(),
                this.optionsProvider.get(),
                this.preferencesProvider.get(),
                this.downloadControllerProvider.get(),
                this.mimeTypeHelperProvider.get());
    }

}
