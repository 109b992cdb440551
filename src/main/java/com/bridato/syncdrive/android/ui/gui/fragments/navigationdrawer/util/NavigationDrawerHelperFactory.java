/*
 * Builds CountsLoader instances for the navigation drawer from six injected providers and a
 * Context supplied by the caller. The providers are held unresolved, and create() pulls a value
 * from each on every call, so each loader gets whatever the providers return at that moment.
 * Whether those values are shared or new depends on the providers' scopes. The Context is never
 * stored in the factory; it is only passed on to the loader.
 */
package com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util;

import android.content.Context;

import app.backup.observer.SyncSource;

import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.stories.builder.MediaFileQuery;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.minonia.android.logging.Logger;

public class NavigationDrawerHelperFactory {

    private final javax.inject.Provider<PermissionManager> permissionManagerProvider;

    private final javax.inject.Provider<SyncSettingsManager> syncSettingsProvider;

    private final javax.inject.Provider<SyncSource> syncSourceProvider;

    private final javax.inject.Provider<SellaLio> sellaLioProvider;

    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<MediaFileQuery> mediaFileQueryProvider;

    public NavigationDrawerHelperFactory(javax.inject.Provider<PermissionManager> permissionManagerProvider,
            javax.inject.Provider<SyncSettingsManager> syncSettingsProvider, javax.inject.Provider<SyncSource> syncSourceProvider,
            javax.inject.Provider<SellaLio> sellaLioProvider, javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<MediaFileQuery> mediaFileQueryProvider) {
        this.permissionManagerProvider = permissionManagerProvider;
        this.syncSettingsProvider = syncSettingsProvider;
        this.syncSourceProvider = syncSourceProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.loggerProvider = loggerProvider;
        this.mediaFileQueryProvider = mediaFileQueryProvider;
    }

    /**
     * Returns a new CountsLoader on each call; the factory caches nothing between calls.
     */
    public CountsLoader create(Context context) {
        // Arguments follow the CountsLoader constructor order, so reorder both together.
        return new CountsLoader(context, permissionManagerProvider.get(), syncSettingsProvider.get(),
                syncSourceProvider.get(), sellaLioProvider.get(), loggerProvider.get(),
                mediaFileQueryProvider.get());
    }

}
