/*
 * Builds a SelveTroFileAction from an Activity, a list of description items, a favorite flag and
 * several request helpers given by the caller. The logger, toaster and dialog factory are resolved
 * from their providers on each create call. The DvApi provider itself is passed on unresolved.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.app.Activity;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.transport.http.RequestBuilder;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import app.toast.ToastMaker;

import java.util.List;

public class DescriptionActionFactory {
    private final javax.inject.Provider<Logger> logProvider;
    private final javax.inject.Provider<ToastMaker> toasterProvider;
    private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;
    private final javax.inject.Provider<DvApi> dvApiProvider;

    public DescriptionActionFactory(javax.inject.Provider<Logger> logProvider, javax.inject.Provider<ToastMaker> toasterProvider,
            javax.inject.Provider<DialogFactory> dialogFactoryProvider, javax.inject.Provider<DvApi> dvApiProvider) {
        this.logProvider = logProvider;
        this.toasterProvider = toasterProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.dvApiProvider = dvApiProvider;
    }

    /**
     * Builds a SelveTroFileAction from the given items and favorite flag.
     */
    public SelveTroFileAction create(Activity context, List<? extends DescriptionItem<?>> lstItems, boolean isFavorite,
                                        AtpAuthService accountProvider, ConverterUtil uriFormatter,
                                        RequestBuilder requestHelper, ApiConfigManager apiConfigManager) {
        // The three providers are queried once per call, so each new action gets whatever
        // instances they return at that moment. The item list and the helper objects are passed on
        // as the same references the caller supplied.
        return new SelveTroFileAction(logProvider.get(), toasterProvider.get(), dialogFactoryProvider.get(),
                dvApiProvider, context, lstItems, isFavorite, accountProvider, uriFormatter, requestHelper,
                apiConfigManager);
    }
}
