package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DescriptionListEndPoint;
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.analytics.EventTracker2;
import com.minonia.android.logging.Logger;

/**
 * Supplies OpenItemActionFactory instances. It hands over the providers themselves, so no
 * dependency is resolved until the factory's create runs.
 */
public final class OpenItemActionFactoryProvider
    implements e.b.d_2
{

    private final f.a.a<ApiConfigManager> apiConfigManagerProvider;
    private final f.a.a<DescriptionListEndPoint> endpointProvider;
    private final f.a.a<DialogFactory> dialogFactoryProvider;
    private final f.a.a<Logger> logProvider;
    private final f.a.a<ConverterUtil> utilitiesProvider;
    private final f.a.a<EventTracker2> toasterProvider;
    private final f.a.a<MimeTypeHelper> settingsProvider;

    public OpenItemActionFactoryProvider(f.a.a<Logger> provider, f.a.a<MimeTypeHelper> provider1, f.a.a<ApiConfigManager> provider2, f.a.a<DescriptionListEndPoint> provider3, f.a.a<DialogFactory> provider4, 
            f.a.a<ConverterUtil> provider5, f.a.a<EventTracker2> provider6)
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
