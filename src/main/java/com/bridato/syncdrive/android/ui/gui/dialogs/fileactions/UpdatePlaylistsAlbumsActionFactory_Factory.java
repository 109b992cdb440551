/*
 * Dagger Factory that, on each get call, builds a new UpdatePlaylistsAlbumsActionFactory handing
 * over the three providers themselves rather than values taken from them, so no logger, endpoint
 * or dialog factory is resolved here; they are resolved only when that factory's create method
 * runs.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.PlaylistEndPoint;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpdatePlaylistsAlbumsActionFactory_Factory implements Factory<UpdatePlaylistsAlbumsActionFactory> {
    private final Provider<Logger> logProvider;
    private final Provider<PlaylistEndPoint> endpointProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;

    public UpdatePlaylistsAlbumsActionFactory_Factory(
            Provider<Logger> logProvider,
            Provider<PlaylistEndPoint> endpointProvider,
            Provider<DialogFactory> dialogFactoryProvider) {
        this.logProvider = logProvider;
        this.endpointProvider = endpointProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
    }

    @Override
    public UpdatePlaylistsAlbumsActionFactory get() {
        // Nothing is cached, so every call returns a separate factory instance.
        return new UpdatePlaylistsAlbumsActionFactory(this.logProvider, endpointProvider, dialogFactoryProvider);
    }
}
