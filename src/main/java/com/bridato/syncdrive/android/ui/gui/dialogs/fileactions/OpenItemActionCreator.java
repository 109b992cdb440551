package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.PlaylistEndPoint;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;

import javax.inject.Provider;

public class OpenItemActionCreator {

    private final Provider<MimeTypeHelper> repoProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<PlaylistEndPoint> endpointsProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;

    public OpenItemActionCreator(Provider<MimeTypeHelper> repoProvider, Provider<ApiConfigManager> apiConfigProvider,
            Provider<PlaylistEndPoint> endpointsProvider, Provider<DialogFactory> dialogFactoryProvider) {
        this.repoProvider = repoProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.endpointsProvider = endpointsProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
    }

    /**
     * The mime helper, api config and dialog factory are resolved once per created action. The
     * endpoints provider is passed unresolved, so OpenTranscodedItemAction resolves it on each execute.
     */
    public OpenTranscodedItemAction create(Context ctx, DescriptionItem item, int pos) {
        OpenTranscodedItemAction openItemAction = new OpenTranscodedItemAction(
                repoProvider.get(), apiConfigProvider.get(),
                endpointsProvider, dialogFactoryProvider.get(), ctx, item, pos);
        return openItemAction;
    }

}
