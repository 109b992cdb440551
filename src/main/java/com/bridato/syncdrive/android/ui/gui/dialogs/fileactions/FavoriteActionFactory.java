/*
 * Creates a FavoriteAction for an Activity, an item list and a target state. The logger, toaster,
 * dialog factory and FavoriteCountTracker are resolved from their providers on each call. The
 * DvApi provider is passed on, and FavoriteAction fetches the API from it when it sends its
 * request. The two creation methods differ only in the source string that the new action hands to
 * the tracker.
 */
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

public class FavoriteActionFactory {

    private final javax.inject.Provider<Logger> logProvider;

    private final javax.inject.Provider<ToastMaker> toasterProvider;

    private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;

    private final javax.inject.Provider<DvApi> dvApiProvider;

    private final javax.inject.Provider<FavoriteCountTracker> favoriteControllerProvider;

    public FavoriteActionFactory(javax.inject.Provider<Logger> logProvider, javax.inject.Provider<ToastMaker> toasterProvider,
                                 javax.inject.Provider<DialogFactory> dialogFactoryProvider,
                                 javax.inject.Provider<FavoriteCountTracker> favoriteControllerProvider,
                                 javax.inject.Provider<DvApi> dvApiProvider) {
        this.logProvider = logProvider;
        this.toasterProvider = toasterProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.favoriteControllerProvider = favoriteControllerProvider;
        this.dvApiProvider = dvApiProvider;
    }

    /**
     * Passes a null source, which the FavoriteAction constructor still forwards to
     * FavoriteCountTracker.setSource.
     */
    public FavoriteAction create(Activity context, List<DescriptionItem> lstItems,
            boolean isFavorite, AtpAuthService accountProvider, ConverterUtil uriFormatter,
            RequestBuilder requestHelper, ApiConfigManager apiConfigManager) {
        return new FavoriteAction(logProvider.get(), toasterProvider.get(), dialogFactoryProvider.get(),
                favoriteControllerProvider.get(), dvApiProvider, context, lstItems, isFavorite, accountProvider,
                uriFormatter, requestHelper, apiConfigManager, null);
    }

    /**
     * Same as create, but forwards the caller's source to setSource. Because the tracker comes
     * from its provider on each call, whether two actions share one tracker, and so one source
     * setting, depends on how that provider is bound.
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
