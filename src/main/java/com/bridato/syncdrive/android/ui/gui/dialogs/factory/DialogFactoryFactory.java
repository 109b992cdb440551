package com.bridato.syncdrive.android.ui.gui.dialogs.factory;

import com.minonia.android.logging.Logger;

import e.b.d;
import f.a.a;
import app.toast.ToastMaker;

public final class DialogFactoryFactory implements d {
    private final a<Logger> loggerProvider;

    private final a<ToastMaker> toastFactoryProvider;

    public DialogFactoryFactory(final a<Logger> loggerProvider, 
                                final a<ToastMaker> toastFactoryProvider) {
        this.loggerProvider = loggerProvider;
        this.toastFactoryProvider = toastFactoryProvider;
    }

    /**
     * Each call builds a new DialogFactory, so the instances it returns never share
     * remembered-dialog state.
     */
    @Override
    public DialogFactory get() {
        return new DialogFactory(loggerProvider.get(), toastFactoryProvider.get());
    }
}
