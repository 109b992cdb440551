package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DescriptionListEndPoint;
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;

/**
 * Supplies OpenItemActionFactory instances. It hands over the providers themselves, so no
 * dependency is resolved until the factory's create runs.
 */
public final class OpenItemActionFactoryProvider
    implements dagger.internal.Factory
{

    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final javax.inject.Provider<DescriptionListEndPoint> endpointProvider;
    private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;
    private final javax.inject.Provider<Logger> logProvider;
    private final javax.inject.Provider<ConverterUtil> utilitiesProvider;
    private final javax.inject.Provider<AnalyticsService> toasterProvider;
    private final javax.inject.Provider<MimeTypeHelper> settingsProvider;

    public OpenItemActionFactoryProvider(javax.inject.Provider<Logger> provider, javax.inject.Provider<MimeTypeHelper> provider1, javax.inject.Provider<ApiConfigManager> provider2, javax.inject.Provider<DescriptionListEndPoint> provider3, javax.inject.Provider<DialogFactory> provider4, 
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

    @Override
    public Object get()
    {
        // Nothing is cached, so each call returns a separate factory sharing the same providers.
        // The argument order must match OpenItemActionFactory's constructor.
        return new OpenItemActionFactory(logProvider, settingsProvider, apiConfigManagerProvider, endpointProvider, dialogFactoryProvider, utilitiesProvider, toasterProvider);
    }
}
