/*
 * Provides DialogFactory to Dagger. Each get call builds a new instance from whatever the logger
 * and ToastMaker providers return at that moment.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.factory;

import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.toast.ToastMaker;

public final class DialogFactoryFactory implements Factory {
    private final Provider<Logger> loggerProvider;

    private final Provider<ToastMaker> toastFactoryProvider;

    public DialogFactoryFactory(final Provider<Logger> loggerProvider, 
                                final Provider<ToastMaker> toastFactoryProvider) {
        this.loggerProvider = loggerProvider;
        this.toastFactoryProvider = toastFactoryProvider;
    }

    @Override
    public DialogFactory get() {
        return new DialogFactory(loggerProvider.get(), toastFactoryProvider.get());
    }
}
