package com.bridato.syncdrive.android.ui.util;

import android.app.Activity;

import com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.CreatePlaylistActionFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.UpdatePlaylistsAlbumsActionWithItemFactory;
import com.minonia.android.albumhandler.intent.AlbumHandlerIntentFactory;

import javax.inject.Provider;

/**
 * The Activity is known only at runtime, so it is passed to create(). The other dependencies
 * arrive as injected providers.
 */
public class AlbumDialogHelperFactory {
    private final Provider<ItemBundleHelper> bundleHelperProvider;
    private final Provider<CreatePlaylistActionFactory> dialogFactoryProvider;
    private final Provider<UpdatePlaylistsAlbumsActionWithItemFactory> updateDialogFactoryProvider;
    private final Provider<AlbumHandlerIntentFactory> intentBuilderProvider;

    public AlbumDialogHelperFactory(Provider<ItemBundleHelper> bundleHelperProvider, Provider<CreatePlaylistActionFactory> dialogFactoryProvider, Provider<UpdatePlaylistsAlbumsActionWithItemFactory> updateDialogFactoryProvider, Provider<AlbumHandlerIntentFactory> intentBuilderProvider) {
        this.bundleHelperProvider = bundleHelperProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.updateDialogFactoryProvider = updateDialogFactoryProvider;
        this.intentBuilderProvider = intentBuilderProvider;
    }

    /**
     * The bundle helper provider is passed through unresolved. The other three are resolved now,
     * once for each helper created.
     */
    public AlbumDialogHelper create(Activity activity) {
        return new AlbumDialogHelper(this.bundleHelperProvider, this.dialogFactoryProvider.get(), this.updateDialogFactoryProvider.get(), this.intentBuilderProvider.get(), activity);
    }
}
