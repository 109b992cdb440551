/*
 * Lets Dagger produce a MoveActionFactory by handing it the nine providers this class was built
 * with. Nothing is resolved here: get passes the providers themselves, so their values are read
 * later, each time MoveActionFactory.create builds a MoveAction. Each get call returns a new
 * MoveActionFactory that shares the same providers.
 */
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

public final class MoveActionFactoryFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<ToastMaker> toasterProvider;
    private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;
    private final javax.inject.Provider<AppFeedbackManager> appFeedbackProvider;
    private final javax.inject.Provider<AtpAuthService> atpAuthServiceProvider;
    private final javax.inject.Provider<DvUrlBuilder> requestBuilderProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final javax.inject.Provider<DvApi> dvApiProvider;
    private final javax.inject.Provider<RequestHeaders> requestHeadersProvider;

    /**
     * Parameter order matches MoveActionFactory's constructor one to one, and get forwards the
     * fields in that same order. pFeedback supplies the AppFeedbackManager.
     */
    public MoveActionFactoryFactory(javax.inject.Provider<Logger> pLoggerProvider,
                                    javax.inject.Provider<ToastMaker> pToasterProvider,
                                    javax.inject.Provider<DialogFactory> pDialogFactoryProvider,
                                    javax.inject.Provider<AppFeedbackManager> pFeedback,
                                    javax.inject.Provider<AtpAuthService> pAtpAuthServiceProvider,
                                    javax.inject.Provider<DvUrlBuilder> pRequestBuilderProvider,
                                    javax.inject.Provider<ApiConfigManager> pApiConfigManagerProvider,
                                    javax.inject.Provider<DvApi> pDvApiProvider,
                                    javax.inject.Provider<RequestHeaders> pRequestHeadersProvider) {
        loggerProvider = pLoggerProvider;
        toasterProvider = pToasterProvider;
        dialogFactoryProvider = pDialogFactoryProvider;
        appFeedbackProvider = pFeedback;
        atpAuthServiceProvider = pAtpAuthServiceProvider;
        requestBuilderProvider = pRequestBuilderProvider;
        apiConfigManagerProvider = pApiConfigManagerProvider;
        dvApiProvider = pDvApiProvider;
        requestHeadersProvider = pRequestHeadersProvider;
    }

    /**
     * Forwards the providers without calling get on them. Whatever a provider returns at the time
     * create runs is what each later MoveAction receives.
     */
    @Override
    public MoveActionFactory get() {
        return new MoveActionFactory(
                loggerProvider,
                toasterProvider,
                dialogFactoryProvider,
                appFeedbackProvider,
                atpAuthServiceProvider,
                requestBuilderProvider,
                apiConfigManagerProvider,
                dvApiProvider,
                requestHeadersProvider);
    }
}
