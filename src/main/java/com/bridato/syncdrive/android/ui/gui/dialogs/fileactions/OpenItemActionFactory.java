package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.app.Activity;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DescriptionListEndPoint;
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;

/**
 * Builds OpenItemAction instances for a given activity. Each create call resolves the logger, mime
 * helper, config, dialog factory, converter and tracker anew.
 */
public class OpenItemActionFactory
{

    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final javax.inject.Provider<DescriptionListEndPoint> endpointProvider;
    private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;
    private final javax.inject.Provider<Logger> logProvider;
    private final javax.inject.Provider<ConverterUtil> utilitiesProvider;
    private final javax.inject.Provider<AnalyticsService> toasterProvider;
    private final javax.inject.Provider<MimeTypeHelper> settingsProvider;

    public OpenItemActionFactory(javax.inject.Provider<Logger> provider, javax.inject.Provider<MimeTypeHelper> provider1, javax.inject.Provider<ApiConfigManager> provider2, javax.inject.Provider<DescriptionListEndPoint> provider3, javax.inject.Provider<DialogFactory> provider4, 
            javax.inject.Provider<ConverterUtil> provider5, javax.inject.Provider<AnalyticsService> provider6)
    {
        logProvider = provider;
        settingsProvider = provider1;
        apiConfigManagerProvider = provider2;
        endpointProvider = provider3;
        dialogFactoryProvider = provider4;
        utilitiesProvider = provider5;
        toasterProvider = provider6;
    }

    public OpenItemAction create(Activity activity)
    {
        // The endpoint provider is passed on unresolved, so each execute obtains its own
        // endpoint. The argument order follows OpenItemAction's constructor.
        return new OpenItemAction(logProvider.get(), settingsProvider.get(), apiConfigManagerProvider.get(), endpointProvider, dialogFactoryProvider.get(), utilitiesProvider.get(), toasterProvider.get(), activity);
    }
}
