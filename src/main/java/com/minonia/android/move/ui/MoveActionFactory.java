package com.minonia.android.move.ui;

import android.app.Activity;

import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.DvUrlBuilder;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.android.move.presenter.MovePresenter;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;

import app.toast.ToastMaker;

/**
 * Builds one MoveAction per activity and presenter. get is called on every held source except
 * dvApiProvider, which is passed on as is, so its get runs inside MoveAction when a move starts.
 */
public class MoveActionFactory {

    private final f.a.a<Logger> loggerProvider;
    private final f.a.a<ToastMaker> toasterProvider;
    private final f.a.a<DialogFactory> dialogFactoryProvider;
    private final f.a.a<AppFeedbackManager> appFeedbackProvider;
    private final f.a.a<AtpAuthService> userSessionProvider;
    private final f.a.a<DvUrlBuilder> requestBuilderProvider;
    private final f.a.a<ApiConfigManager> apiConfigManagerProvider;
    private final f.a.a<DvApi> dvApiProvider;
    private final f.a.a<RequestHeaders> networkManagerProvider;

    public MoveActionFactory(f.a.a<Logger> pLoggerProvider,
                             f.a.a<ToastMaker> pToasterProvider,
                             f.a.a<DialogFactory> pDialogFactoryProvider,
                             f.a.a<AppFeedbackManager> pFeedback,
                             f.a.a<AtpAuthService> pUserSessionProvider,
                             f.a.a<DvUrlBuilder> pRequestBuilderProvider,
                             f.a.a<ApiConfigManager> pApiConfigManagerProvider,
                             f.a.a<DvApi> pDvApiProvider,
                             f.a.a<RequestHeaders> pNetworkManagerProvider) {
        loggerProvider = pLoggerProvider;
        toasterProvider = pToasterProvider;
        dialogFactoryProvider = pDialogFactoryProvider;
        appFeedbackProvider = pFeedback;
        userSessionProvider = pUserSessionProvider;
        requestBuilderProvider = pRequestBuilderProvider;
        apiConfigManagerProvider = pApiConfigManagerProvider;
        dvApiProvider = pDvApiProvider;
        networkManagerProvider = pNetworkManagerProvider;
    }

    /**
     * activity and itemsProvider are per call and not kept, so separate actions never share them.
     * Argument order must follow the MoveAction constructor.
     */
    public MoveAction create(Activity activity , MovePresenter itemsProvider) {
        return new MoveAction(
                loggerProvider.get(),
                toasterProvider.get(),
                dialogFactoryProvider.get(),
                appFeedbackProvider.get(),
                activity,
                userSessionProvider.get(),
                requestBuilderProvider.get(),
                apiConfigManagerProvider.get(),
                dvApiProvider,
                networkManagerProvider.get(),
                itemsProvider);
    }
}
