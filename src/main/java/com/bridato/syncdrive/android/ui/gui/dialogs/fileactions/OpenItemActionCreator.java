/*
 * Builds one OpenTranscodedItemAction per call to create and binds it to a context, an item and
 * its list position. The action does no work until its execute is called.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.PlaylistEndPoint;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;

import javax.inject.Provider;

public class OpenItemActionCreator {

    /**
     * Providers are kept rather than instances, so whether each create receives fresh or shared
     * helpers depends on how they are bound.
     */
    private final Provider<MimeTypeHelper> mimeTypeHelperProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<PlaylistEndPoint> playlistEndPointProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;

    public OpenItemActionCreator(Provider<MimeTypeHelper> mimeTypeHelperProvider, Provider<ApiConfigManager> apiConfigProvider,
            Provider<PlaylistEndPoint> playlistEndPointProvider, Provider<DialogFactory> dialogFactoryProvider) {
        this.mimeTypeHelperProvider = mimeTypeHelperProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.playlistEndPointProvider = playlistEndPointProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
    }

    /**
     * The mime helper, api config and dialog factory are resolved once per created action. The
     * endpoints provider is passed unresolved, so OpenTranscodedItemAction resolves it on each execute.
     */
    public OpenTranscodedItemAction create(Context ctx, DescriptionItem item, int pos) {
        // pos becomes the action's position. A Context that is not an Activity makes the action
        // skip all dialogs and warning screens.
        OpenTranscodedItemAction openItemAction = new OpenTranscodedItemAction(
                mimeTypeHelperProvider.get(), apiConfigProvider.get(),
                playlistEndPointProvider, dialogFactoryProvider.get(), ctx, item, pos);
        return openItemAction;
    }

}
