package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.app.Activity;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.transport.http.RequestBuilder;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;

import java.util.List;

/**
 * Creates ScreenshotsFileAction instances. On every create, all providers are resolved except
 * DvApi, whose provider is passed through so the action can resolve it later.
 */
public class DialogTaskFactory
{

    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final javax.inject.Provider<AtpAuthService> authServiceProvider;
    private final javax.inject.Provider<ConverterUtil> converterUtilProvider;
    private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;
    private final javax.inject.Provider<DvApi> dvApiProvider;
    private final javax.inject.Provider<AnalyticsService> eventTrackerProvider;
    private final javax.inject.Provider<Logger> logProvider;
    private final javax.inject.Provider<PreferenceManager> preferenceManagerProvider;
    private final javax.inject.Provider<RequestBuilder> requestBuilderProvider;

    /**
     * The parameter order is logger, auth service, dialog factory, config, request builder, DvApi,
     * converter, preferences, tracker. Callers must keep it.
     */
    public DialogTaskFactory(javax.inject.Provider<Logger> provider, javax.inject.Provider<AtpAuthService> provider1, javax.inject.Provider<DialogFactory> provider2, javax.inject.Provider<ApiConfigManager> provider3, javax.inject.Provider<RequestBuilder> provider4, 
            javax.inject.Provider<DvApi> provider5, javax.inject.Provider<ConverterUtil> provider6, javax.inject.Provider<PreferenceManager> provider7, javax.inject.Provider<AnalyticsService> provider8)
    {
        logProvider = provider;
        authServiceProvider = provider1;
        dialogFactoryProvider = provider2;
        apiConfigManagerProvider = provider3;
        requestBuilderProvider = provider4;
        dvApiProvider = provider5;
        converterUtilProvider = provider6;
        preferenceManagerProvider = provider7;
        eventTrackerProvider = provider8;
    }

    /**
     * The activity, i and list are passed through unchanged as the last three arguments. The
     * factory keeps none of them.
     */
    public ScreenshotsFileAction create(Activity activity, int i, List<?> list)
    {
        return new ScreenshotsFileAction(logProvider.get(), authServiceProvider.get(), dialogFactoryProvider.get(), apiConfigManagerProvider.get(), requestBuilderProvider.get(), dvApiProvider, converterUtilProvider.get(), preferenceManagerProvider.get(), eventTrackerProvider.get(), activity, i, list);
    }
}
