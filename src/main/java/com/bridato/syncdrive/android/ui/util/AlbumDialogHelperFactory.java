/*
 * Binds an AlbumDialogHelper to one Activity at a time. The factory holds four providers. create()
 * resolves the playlist action factory, the update action factory and the intent factory at each
 * call. The ItemBundleHelper provider is passed through unresolved, so the helper resolves it per
 * launch.
 */
package com.bridato.syncdrive.android.ui.util;

import android.app.Activity;

import com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.CreatePlaylistActionFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.UpdatePlaylistsAlbumsActionWithItemFactory;
import com.minonia.android.albumhandler.intent.AlbumHandlerIntentFactory;

import javax.inject.Provider;

public class AlbumDialogHelperFactory {
    /**
     * Passed on as a provider rather than resolved, unlike the other three fields.
     */
    private final Provider<ItemBundleHelper> bundleHelperProvider;
    private final Provider<CreatePlaylistActionFactory> createPlaylistActionFactoryProvider;
    private final Provider<UpdatePlaylistsAlbumsActionWithItemFactory> updatePlaylistsAlbumsActionWithItemFactoryProvider;
    private final Provider<AlbumHandlerIntentFactory> albumHandlerIntentFactoryProvider;

    public AlbumDialogHelperFactory(Provider<ItemBundleHelper> bundleHelperProvider, Provider<CreatePlaylistActionFactory> createPlaylistActionFactoryProvider, Provider<UpdatePlaylistsAlbumsActionWithItemFactory> updatePlaylistsAlbumsActionWithItemFactoryProvider, Provider<AlbumHandlerIntentFactory> albumHandlerIntentFactoryProvider) {
        this.bundleHelperProvider = bundleHelperProvider;
        this.createPlaylistActionFactoryProvider = createPlaylistActionFactoryProvider;
        this.updatePlaylistsAlbumsActionWithItemFactoryProvider = updatePlaylistsAlbumsActionWithItemFactoryProvider;
        this.albumHandlerIntentFactoryProvider = albumHandlerIntentFactoryProvider;
    }

    /**
     * Each call returns a new helper holding the given activity, which it uses as the context for
     * every dialog and intent it builds.
     */
    public AlbumDialogHelper create(Activity activity) {
        return new AlbumDialogHelper(this.bundleHelperProvider, this.createPlaylistActionFactoryProvider.get(), this.updatePlaylistsAlbumsActionWithItemFactoryProvider.get(), this.albumHandlerIntentFactoryProvider.get(), activity);
    }
}
