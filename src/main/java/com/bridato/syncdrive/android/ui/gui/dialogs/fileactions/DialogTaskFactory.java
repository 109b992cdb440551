/*
 * Builds ScreenshotsFileAction objects for an activity from nine injected providers. The
 * constructor only stores the providers. Each create call resolves eight of them at that moment
 * and passes the DvApi provider on unresolved, together with the activity, the int and the list,
 * unchanged.
 */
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

public class DialogTaskFactory
{

    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final javax.inject.Provider<AtpAuthService> authServiceProvider;
    private final javax.inject.Provider<ConverterUtil> converterUtilProvider;
    private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;
    /**
     * Kept as a provider because create forwards it without calling get.
     */
    private final javax.inject.Provider<DvApi> dvApiProvider;
    private final javax.inject.Provider<AnalyticsService> eventTrackerProvider;
    private final javax.inject.Provider<Logger> logProvider;
    private final javax.inject.Provider<PreferenceManager> preferenceManagerProvider;
    private final javax.inject.Provider<RequestBuilder> requestBuilderProvider;

    /**
     * Only stores the providers, and no get call happens here, so building this factory resolves
     * none of the dependencies; the parameter order differs from the field order.
     */
    public DialogTaskFactory(javax.inject.Provider<Logger> logProvider, javax.inject.Provider<AtpAuthService> authServiceProvider, javax.inject.Provider<DialogFactory> dialogFactoryProvider, javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider, javax.inject.Provider<RequestBuilder> requestBuilderProvider, 
            javax.inject.Provider<DvApi> dvApiProvider, javax.inject.Provider<ConverterUtil> converterUtilProvider, javax.inject.Provider<PreferenceManager> preferenceManagerProvider, javax.inject.Provider<AnalyticsService> eventTrackerProvider)
    {
        this.logProvider = logProvider;
        this.authServiceProvider = authServiceProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.requestBuilderProvider = requestBuilderProvider;
        this.dvApiProvider = dvApiProvider;
        this.converterUtilProvider = converterUtilProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.eventTrackerProvider = eventTrackerProvider;
    }

    /**
     * Each call invokes get on eight providers anew, so whether two actions share a dependency
     * depends on how each provider is scoped. The arguments are positional and must follow
     * ScreenshotsFileAction's constructor order, with the activity, i and list last.
     */
    public ScreenshotsFileAction create(Activity activity, int i, List<?> list)
    {
        return new ScreenshotsFileAction(logProvider.get(), authServiceProvider.get(), dialogFactoryProvider.get(), apiConfigManagerProvider.get(), requestBuilderProvider.get(), dvApiProvider, converterUtilProvider.get(), preferenceManagerProvider.get(), eventTrackerProvider.get(), activity, i, list);
    }
}
