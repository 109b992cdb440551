/*
 * Builds OpenItemAction objects for an activity from seven injected providers. The constructor
 * only keeps the providers, and each create call resolves six of them at that moment, so each
 * action gets whatever those providers return at creation time.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.app.Activity;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DescriptionListEndPoint;
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;

public class OpenItemActionFactory
{

    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    /**
     * The one provider that create forwards without resolving it.
     */
    private final javax.inject.Provider<DescriptionListEndPoint> endpointProvider;
    private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;
    private final javax.inject.Provider<Logger> logProvider;
    private final javax.inject.Provider<ConverterUtil> utilitiesProvider;
    private final javax.inject.Provider<AnalyticsService> analyticsServiceProvider;
    private final javax.inject.Provider<MimeTypeHelper> mimeTypeHelperProvider;

    /**
     * OpenItemActionFactoryProvider calls this with the same parameter order, which differs from
     * the field order.
     */
    public OpenItemActionFactory(javax.inject.Provider<Logger> logProvider, javax.inject.Provider<MimeTypeHelper> mimeTypeHelperProvider, javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider, javax.inject.Provider<DescriptionListEndPoint> endpointProvider, javax.inject.Provider<DialogFactory> dialogFactoryProvider, 
            javax.inject.Provider<ConverterUtil> utilitiesProvider, javax.inject.Provider<AnalyticsService> analyticsServiceProvider)
    {
        this.logProvider = logProvider;
        this.mimeTypeHelperProvider = mimeTypeHelperProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.endpointProvider = endpointProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.utilitiesProvider = utilitiesProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    /**
     * Each call returns a new action tied to the given activity. Nothing is cached between calls,
     * so two calls with the same activity yield two independent actions, each with its own
     * callback and dialog.
     */
    public OpenItemAction create(Activity activity)
    {
        // The endpoint provider is passed on unresolved, so each execute obtains its own
        // endpoint. The argument order follows OpenItemAction's constructor.
        return new OpenItemAction(logProvider.get(), mimeTypeHelperProvider.get(), apiConfigManagerProvider.get(), endpointProvider, dialogFactoryProvider.get(), utilitiesProvider.get(), analyticsServiceProvider.get(), activity);
    }
}
