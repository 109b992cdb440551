package com.minonia.android.move.ui;

import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.DvUrlBuilder;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;

import app.toast.ToastMaker;

/**
 * Each get builds a new MoveActionFactory from the same nine sources. get is not called on any of
 * them here; values are resolved only when MoveActionFactory.create runs.
 */
public final class MoveActionFactoryFactory implements e.b.d_2 {

    private final f.a.a<Logger> loggerProvider;
    private final f.a.a<ToastMaker> toasterProvider;
    private final f.a.a<DialogFactory> dialogFactoryProvider;
    private final f.a.a<AppFeedbackManager> appFeedbackProvider;
    private final f.a.a<AtpAuthService> userSessionProvider;
    private final f.a.a<DvUrlBuilder> requestBuilderProvider;
    private final f.a.a<ApiConfigManager> apiConfigManagerProvider;
    private final f.a.a<DvApi> dvApiProvider;
    private final f.a.a<RequestHeaders> networkManagerProvider;

    /**
     * Only stores the sources; pFeedback goes into appFeedbackProvider.
     */
    public MoveActionFactoryFactory(f.a.a<Logger> pLoggerProvider,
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

    @Override
    public MoveActionFactory get() {
        // The nine sources all have distinct types, so a wrong order here fails to compile instead
        // of passing the wrong dependency.
        return new MoveActionFactory(
                loggerProvider,
                toasterProvider,
                dialogFactoryProvider,
                appFeedbackProvider,
                userSessionProvider,
                requestBuilderProvider,
                apiConfigManagerProvider,
                dvApiProvider,
                networkManagerProvider);
    }
}
