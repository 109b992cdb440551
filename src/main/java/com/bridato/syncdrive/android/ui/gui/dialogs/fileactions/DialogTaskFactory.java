package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.app.Activity;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.transport.http.RequestBuilder;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.PreferenceManager2;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.analytics.EventTracker2;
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

    private final f.a.a<ApiConfigManager> apiConfigManagerProvider;
    private final f.a.a<AtpAuthService> authServiceProvider;
    private final f.a.a<ConverterUtil> converterUtilProvider;
    private final f.a.a<DialogFactory> dialogFactoryProvider;
    private final f.a.a<DvApi> dvApiProvider;
    private final f.a.a<EventTracker2> eventTrackerProvider;
    private final f.a.a<Logger> logProvider;
    private final f.a.a<PreferenceManager2> preferenceManagerProvider;
    private final f.a.a<RequestBuilder> requestBuilderProvider;

    /**
     * The parameter order is logger, auth service, dialog factory, config, request builder, DvApi,
     * converter, preferences, tracker. Callers must keep it.
     */
    public DialogTaskFactory(f.a.a<Logger> provider, f.a.a<AtpAuthService> provider1, f.a.a<DialogFactory> provider2, f.a.a<ApiConfigManager> provider3, f.a.a<RequestBuilder> provider4, 
            f.a.a<DvApi> provider5, f.a.a<ConverterUtil> provider6, f.a.a<PreferenceManager2> provider7, f.a.a<EventTracker2> provider8)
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
        return new ScreenshotsFileAction((Logger)logProvider.get(), (AtpAuthService)authServiceProvider.get(), (DialogFactory)dialogFactoryProvider.get(), (ApiConfigManager)apiConfigManagerProvider.get(), (RequestBuilder)requestBuilderProvider.get(), dvApiProvider, (ConverterUtil)converterUtilProvider.get(), (PreferenceManager2)preferenceManagerProvider.get(), (EventTracker2)eventTrackerProvider.get(), activity, i, list);
    }
}
