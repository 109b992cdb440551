/*
 * Builds MoveAction objects for a given activity and presenter, filling in their other
 * dependencies from providers. The providers are stored once at construction and read on every
 * create, so each action gets whatever each provider returns at that moment. The DvApi provider is
 * the one passed on unread, so MoveAction fetches the DvApi itself inside execute.
 */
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

public class MoveActionFactory {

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
     * Takes the same nine providers, in the same order, that MoveActionFactoryFactory passes from
     * its get method. pFeedback is the AppFeedbackManager provider.
     */
    public MoveActionFactory(javax.inject.Provider<Logger> pLoggerProvider,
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

    public MoveAction create(Activity activity , MovePresenter itemsProvider) {
        // activity and itemsProvider come from the caller, not from providers. The argument order
        // below matches MoveAction's constructor, where the activity is fifth, the DvApi provider
        // ninth and the presenter last, so reordering either side means changing the other.
        return new MoveAction(
                loggerProvider.get(),
                toasterProvider.get(),
                dialogFactoryProvider.get(),
                appFeedbackProvider.get(),
                activity,
                atpAuthServiceProvider.get(),
                requestBuilderProvider.get(),
                apiConfigManagerProvider.get(),
                dvApiProvider,
                requestHeadersProvider.get(),
                itemsProvider);
    }
}
