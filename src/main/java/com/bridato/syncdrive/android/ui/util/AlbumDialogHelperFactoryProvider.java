/*
 * Supplies AlbumDialogHelperFactory objects to Dagger's graph. get() resolves none of its four
 * providers and hands all of them to the new AlbumDialogHelperFactory. That factory resolves three
 * of them on each create() call and leaves the ItemBundleHelper provider to the helper itself. No
 * dependency is looked up until a helper is actually created for an activity.
 */
package com.bridato.syncdrive.android.ui.util;

import com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.CreatePlaylistActionFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.UpdatePlaylistsAlbumsActionWithItemFactory;
import com.minonia.android.albumhandler.intent.AlbumHandlerIntentFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AlbumDialogHelperFactoryProvider implements Factory<AlbumDialogHelperFactory> {
    private final Provider<ItemBundleHelper> bundleHelperProvider;
    private final Provider<CreatePlaylistActionFactory> createPlaylistActionFactoryProvider;
    private final Provider<UpdatePlaylistsAlbumsActionWithItemFactory> updatePlaylistsAlbumsActionWithItemFactoryProvider;
    private final Provider<AlbumHandlerIntentFactory> albumHandlerIntentFactoryProvider;

    public AlbumDialogHelperFactoryProvider(Provider<ItemBundleHelper> bundleHelperProvider, Provider<CreatePlaylistActionFactory> createPlaylistActionFactoryProvider, Provider<UpdatePlaylistsAlbumsActionWithItemFactory> updatePlaylistsAlbumsActionWithItemFactoryProvider, Provider<AlbumHandlerIntentFactory> albumHandlerIntentFactoryProvider) {
        this.bundleHelperProvider = bundleHelperProvider;
        this.createPlaylistActionFactoryProvider = createPlaylistActionFactoryProvider;
        this.updatePlaylistsAlbumsActionWithItemFactoryProvider = updatePlaylistsAlbumsActionWithItemFactoryProvider;
        this.albumHandlerIntentFactoryProvider = albumHandlerIntentFactoryProvider;
    }

    @Override
    public AlbumDialogHelperFactory get() {
        // Each call builds a new factory, but all of them share the same four provider objects.
        return new AlbumDialogHelperFactory(this.bundleHelperProvider, this.createPlaylistActionFactoryProvider, this.updatePlaylistsAlbumsActionWithItemFactoryProvider, this.albumHandlerIntentFactoryProvider);
    }
}
