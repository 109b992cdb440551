/*
 * Dagger factory for DescriptionActionFactory. It keeps the four providers it is constructed with
 * and gives them, unresolved, to a new factory on each get call.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import app.toast.ToastMaker;

public final class DescriptionActionFactoryProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> logProvider;
    private final javax.inject.Provider<ToastMaker> toasterProvider;
    private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;
    private final javax.inject.Provider<DvApi> dvApiProvider;

    public DescriptionActionFactoryProvider(javax.inject.Provider<Logger> logProvider, javax.inject.Provider<ToastMaker> toasterProvider,
            javax.inject.Provider<DialogFactory> dialogFactoryProvider, javax.inject.Provider<DvApi> dvApiProvider) {
        this.logProvider = logProvider;
        this.toasterProvider = toasterProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.dvApiProvider = dvApiProvider;
    }

    /**
     * Nothing is fetched from the providers here; that waits until DescriptionActionFactory.create
     * runs.
     */
    @Override
    public Object get() {
        return new DescriptionActionFactory(logProvider, toasterProvider, dialogFactoryProvider, dvApiProvider);
    }
}
