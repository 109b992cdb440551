/*
 * Holds providers for a logger, a playlist endpoint and a dialog factory, and on each create call
 * takes a fresh value from every provider and builds a DeleteItemsAction for the given activity,
 * so no endpoint or dialog factory is shared between created actions unless the providers
 * themselves share one.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.app.Activity;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.PlaylistEndPoint;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.logging.Logger;

import javax.inject.Provider;

public class UpdatePlaylistsAlbumsActionFactory {

    private final Provider<Logger> logProvider;
    private final Provider<PlaylistEndPoint> endpointProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;

    public UpdatePlaylistsAlbumsActionFactory(
            Provider<Logger> logProvider,
            Provider<PlaylistEndPoint> endpointProvider,
            Provider<DialogFactory> dialogFactoryProvider) {
        this.logProvider = logProvider;
        this.endpointProvider = endpointProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
    }

    public DeleteItemsAction create(Activity activity) {
        return new DeleteItemsAction(logProvider.get(), endpointProvider.get(), dialogFactoryProvider.get(), activity);
    }
}
