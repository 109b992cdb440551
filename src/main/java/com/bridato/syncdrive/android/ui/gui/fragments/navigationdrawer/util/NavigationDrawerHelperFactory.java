package com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util;

import android.content.Context;

import app.backup.observer.SyncSource;

import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.stories.builder.MediaFileQuery;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.minonia.android.logging.Logger;

/**
 * Builds a new CountsLoader for each call to create. The caller supplies the Context, and every
 * other dependency is read from its f.a.a field at call time rather than at construction.
 */
public class NavigationDrawerHelperFactory {

    private final f.a.a<PermissionManager> permissionManagerProvider;

    private final f.a.a<SyncState> syncStateProvider;

    private final f.a.a<SyncSource> thirdPartyProvider;

    private final f.a.a<SellaLio> sellaLioProvider;

    private final f.a.a<Logger> analyticsProvider;

    private final f.a.a<MediaFileQuery> storyBuilderProvider;

    public NavigationDrawerHelperFactory(f.a.a<PermissionManager> permissionManagerProvider,
            f.a.a<SyncState> syncStateProvider, f.a.a<SyncSource> thirdPartyProvider,
            f.a.a<SellaLio> sellaLioProvider, f.a.a<Logger> analyticsProvider,
            f.a.a<MediaFileQuery> storyBuilderProvider) {
        this.permissionManagerProvider = permissionManagerProvider;
        this.syncStateProvider = syncStateProvider;
        this.thirdPartyProvider = thirdPartyProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.analyticsProvider = analyticsProvider;
        this.storyBuilderProvider = storyBuilderProvider;
    }

    public CountsLoader create(Context context) {
        // Arguments follow the CountsLoader constructor order, which differs in places from what
        // the field names suggest, so reorder both together.
        return new CountsLoader(context, permissionManagerProvider.get(), syncStateProvider.get(),
                thirdPartyProvider.get(), sellaLioProvider.get(), analyticsProvider.get(),
                storyBuilderProvider.get());
    }

}
