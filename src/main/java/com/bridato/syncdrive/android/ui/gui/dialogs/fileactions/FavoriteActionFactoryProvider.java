package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.features.favorites.FavoriteCountTracker;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import app.toast.ToastMaker;

/**
 * Each get() returns a new factory that holds the providers, not resolved instances. Dependencies
 * are fetched only when the factory creates an action.
 */
public final class FavoriteActionFactoryProvider implements e.b.d_2 {

    private final f.a.a<Logger> logProvider;

    private final f.a.a<ToastMaker> toasterProvider;

    private final f.a.a<DialogFactory> dialogFactoryProvider;

    private final f.a.a<DvApi> dvApiProvider;

    private final f.a.a<FavoriteCountTracker> favoriteControllerProvider;

    public FavoriteActionFactoryProvider(f.a.a<Logger> logProvider,
                                         f.a.a<ToastMaker> toasterProvider,
                                         f.a.a<DialogFactory> dialogFactoryProvider,
                                         f.a.a<FavoriteCountTracker> favoriteControllerProvider,
                                         f.a.a<DvApi> dvApiProvider) {
        this.logProvider = logProvider;
        this.toasterProvider = toasterProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.favoriteControllerProvider = favoriteControllerProvider;
        this.dvApiProvider = dvApiProvider;
    }

    @Override
    public Object get() {
        return new FavoriteActionFactory(logProvider, toasterProvider, dialogFactoryProvider,
                favoriteControllerProvider, dvApiProvider);
    }

}
