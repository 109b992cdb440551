package com.bridato.syncdrive.android.ui.util;

import com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.CreatePlaylistActionFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.UpdatePlaylistsAlbumsActionWithItemFactory;
import com.minonia.android.albumhandler.intent.AlbumHandlerIntentFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for AlbumDialogHelperFactory. It passes the providers themselves, so nothing is
 * resolved until create() is called on the result.
 */
public final class AlbumDialogHelperFactoryProvider implements Factory<AlbumDialogHelperFactory> {
    private final Provider<ItemBundleHelper> bundleHelperProvider;
    private final Provider<CreatePlaylistActionFactory> dialogFactoryProvider;
    private final Provider<UpdatePlaylistsAlbumsActionWithItemFactory> updateDialogFactoryProvider;
    private final Provider<AlbumHandlerIntentFactory> intentBuilderProvider;

    public AlbumDialogHelperFactoryProvider(Provider<ItemBundleHelper> bundleHelperProvider, Provider<CreatePlaylistActionFactory> dialogFactoryProvider, Provider<UpdatePlaylistsAlbumsActionWithItemFactory> updateDialogFactoryProvider, Provider<AlbumHandlerIntentFactory> intentBuilderProvider) {
        this.bundleHelperProvider = bundleHelperProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.updateDialogFactoryProvider = updateDialogFactoryProvider;
        this.intentBuilderProvider = intentBuilderProvider;
    }

    @Override
    public AlbumDialogHelperFactory get() {
        // Each call returns a new factory, but all of them share these same four provider
        // instances.
        return new AlbumDialogHelperFactory(this.bundleHelperProvider, this.dialogFactoryProvider, this.updateDialogFactoryProvider, this.intentBuilderProvider);
    }
}
