package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.app.Activity;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.transport.http.RequestBuilder;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.features.favorites.FavoriteCountTracker;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import app.toast.ToastMaker;

import java.util.List;

/**
 * Builds FavoriteAction instances. Logger, toaster, dialog factory and tracker are fetched from
 * their providers on each create call. The DvApi provider itself is passed on, so DvApi is
 * resolved per request.
 */
public class FavoriteActionFactory {

    private final f.a.a<Logger> logProvider;

    private final f.a.a<ToastMaker> toasterProvider;

    private final f.a.a<DialogFactory> dialogFactoryProvider;

    private final f.a.a<DvApi> dvApiProvider;

    private final f.a.a<FavoriteCountTracker> favoriteControllerProvider;

    public FavoriteActionFactory(f.a.a<Logger> logProvider, f.a.a<ToastMaker> toasterProvider,
                                 f.a.a<DialogFactory> dialogFactoryProvider,
                                 f.a.a<FavoriteCountTracker> favoriteControllerProvider,
                                 f.a.a<DvApi> dvApiProvider) {
        this.logProvider = logProvider;
        this.toasterProvider = toasterProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.favoriteControllerProvider = favoriteControllerProvider;
        this.dvApiProvider = dvApiProvider;
    }

    /**
     * The source is null, and it is still passed to the tracker's setSource.
     */
    public FavoriteAction create(Activity context, List<DescriptionItem> lstItems,
            boolean isFavorite, AtpAuthService accountProvider, ConverterUtil uriFormatter,
            RequestBuilder requestHelper, ApiConfigManager apiConfigManager) {
        return new FavoriteAction(logProvider.get(), toasterProvider.get(), dialogFactoryProvider.get(),
                favoriteControllerProvider.get(), dvApiProvider, context, lstItems, isFavorite, accountProvider,
                uriFormatter, requestHelper, apiConfigManager, null);
    }

    /**
     * Same as create, except the given source is handed to the tracker.
     */
    public FavoriteAction createWithName(Activity context, List<DescriptionItem> lstItems,
                                 boolean isFavorite, AtpAuthService accountProvider,
                                 ConverterUtil uriFormatter, RequestBuilder requestHelper,
                                 ApiConfigManager apiConfigManager, String source) {
        return new FavoriteAction(logProvider.get(), toasterProvider.get(), dialogFactoryProvider.get(),
                favoriteControllerProvider.get(), dvApiProvider, context, lstItems, isFavorite, accountProvider,
                uriFormatter, requestHelper, apiConfigManager, source);
    }

}
