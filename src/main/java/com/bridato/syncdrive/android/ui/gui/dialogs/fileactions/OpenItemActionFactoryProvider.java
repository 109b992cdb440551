/*
 * Plugs OpenItemActionFactory into Dagger's object graph as a dagger.internal.Factory. It keeps
 * the seven providers it is given and, on each get, builds a new OpenItemActionFactory around
 * those same provider objects without resolving any of them.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DescriptionListEndPoint;
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;

public final class OpenItemActionFactoryProvider
    implements dagger.internal.Factory
{

    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final javax.inject.Provider<DescriptionListEndPoint> endpointProvider;
    private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;
    private final javax.inject.Provider<Logger> logProvider;
    private final javax.inject.Provider<ConverterUtil> utilitiesProvider;
    private final javax.inject.Provider<AnalyticsService> analyticsServiceProvider;
    private final javax.inject.Provider<MimeTypeHelper> mimeTypeHelperProvider;

    /**
     * The parameters follow OpenItemActionFactory's constructor order exactly, so get can forward
     * its fields in the same positions.
     */
    public OpenItemActionFactoryProvider(javax.inject.Provider<Logger> logProvider, javax.inject.Provider<MimeTypeHelper> mimeTypeHelperProvider, javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider, javax.inject.Provider<DescriptionListEndPoint> endpointProvider, javax.inject.Provider<DialogFactory> dialogFactoryProvider, 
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
     * Returns Object because Factory is implemented without a type argument. Each call builds a
     * new factory, but all of them share the same provider objects.
     */
    @Override
    public Object get()
    {
        return new OpenItemActionFactory(logProvider, mimeTypeHelperProvider, apiConfigManagerProvider, endpointProvider, dialogFactoryProvider, utilitiesProvider, analyticsServiceProvider);
    }
}
