package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.app.Activity;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DescriptionListEndPoint;
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.analytics.EventTracker2;
import com.minonia.android.logging.Logger;

/**
 * Builds OpenItemAction instances for a given activity. Each create call resolves the logger, mime
 * helper, config, dialog factory, converter and tracker anew.
 */
public class OpenItemActionFactory
{

    private final f.a.a<ApiConfigManager> apiConfigManagerProvider;
    private final f.a.a<DescriptionListEndPoint> endpointProvider;
    private final f.a.a<DialogFactory> dialogFactoryProvider;
    private final f.a.a<Logger> logProvider;
    private final f.a.a<ConverterUtil> utilitiesProvider;
    private final f.a.a<EventTracker2> toasterProvider;
    private final f.a.a<MimeTypeHelper> settingsProvider;

    public OpenItemActionFactory(f.a.a<Logger> provider, f.a.a<MimeTypeHelper> provider1, f.a.a<ApiConfigManager> provider2, f.a.a<DescriptionListEndPoint> provider3, f.a.a<DialogFactory> provider4, 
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

    public OpenItemAction create(Activity activity)
    {
        // The endpoint provider is passed on unresolved, so each execute2 obtains its own
        // endpoint. The argument order follows OpenItemAction's constructor.
        return new OpenItemAction((Logger)logProvider.get(), (MimeTypeHelper)settingsProvider.get(), (ApiConfigManager)apiConfigManagerProvider.get(), endpointProvider, (DialogFactory)dialogFactoryProvider.get(), (ConverterUtil)utilitiesProvider.get(), (EventTracker2)toasterProvider.get(), activity);
    }
}
