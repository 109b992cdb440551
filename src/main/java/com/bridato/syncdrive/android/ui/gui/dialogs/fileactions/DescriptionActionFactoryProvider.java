package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import app.toast.ToastMaker;

/**
 * Each get() returns a new factory holding the providers, not resolved instances.
 */
public final class DescriptionActionFactoryProvider implements e.b.d_2 {
    private final f.a.a<Logger> logProvider;
    private final f.a.a<ToastMaker> toasterProvider;
    private final f.a.a<DialogFactory> dialogFactoryProvider;
    private final f.a.a<DvApi> dvApiProvider;

    public DescriptionActionFactoryProvider(f.a.a<Logger> logProvider, f.a.a<ToastMaker> toasterProvider,
            f.a.a<DialogFactory> dialogFactoryProvider, f.a.a<DvApi> dvApiProvider) {
        this.logProvider = logProvider;
        this.toasterProvider = toasterProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.dvApiProvider = dvApiProvider;
    }

    @Override
    public Object get() {
        return new DescriptionActionFactory(logProvider, toasterProvider, dialogFactoryProvider, dvApiProvider);
    }
}
